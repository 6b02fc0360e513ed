/*
 * Fetches a student's courses in four views (all, enrolled, finished, unfinished) through one
 * EduCoursePropertyDAL. The first two take a ready-made filter map from the caller; the last two
 * build a map holding only StudentID. Each returns null when the request fails.
 */
package fenlatro.oep.bll;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.dal.EduCoursePropertyDAL;
import fenlatro.oep.entity.EduCoursePropertyVirtual;

/**
 * EduCoursePropertyBLL
 * 课程
 */
public class EduCoursePropertyBLL extends BLLBase {

    private final EduCoursePropertyDAL dal = new EduCoursePropertyDAL();

    /**
     * 学生所有课程 (教学计划)
     * @param searchMapWhere 筛选条件 (StudentID, OnlyStudentsInClassActive)
     * @return
     */
    public ArrayList<EduCoursePropertyVirtual> GetStudentCourseAllListWhere(HashMap<String, Object> searchMapWhere) {
        // The map is passed through untouched, so its keys must already match the server's names.
        return dal.GetStudentCourseAllListWhere(searchMapWhere);
    }

    /**
     * 学生报名的课程
     * @param searchMapWhere 筛选条件 (StudentID)
     * @return
     */
    public ArrayList<EduCoursePropertyVirtual> GetStudentEnrollCourseAllListWhere(HashMap<String, Object> searchMapWhere) {
        return dal.GetStudentEnrollCourseAllListWhere(searchMapWhere);
    }

    /**
     * 学生已修学分课程
     * @param studentId 学生ID
     * @return
     */
    public ArrayList<EduCoursePropertyVirtual> GetStudentFinishedCourseAllListWhere(String studentId) {
        HashMap<String, Object> searchMap = new HashMap<>();
        // A null studentId is still put and is sent as a JSON null, not left out.
        searchMap.put("StudentID", studentId);
        return dal.GetStudentFinishedCourseAllListWhere(searchMap);
    }

    /**
     * 学生未修学分课程
     * @param studentId 学生ID
     * @return
     */
    public ArrayList<EduCoursePropertyVirtual> GetStudentUnfinishedCourseAllListWhere(String studentId) {
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("StudentID", studentId);
        return dal.GetStudentUnfinishedCourseAllListWhere(searchMap);
    }
}
