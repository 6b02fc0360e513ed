/*
 * Fetches a student's exam results, one entry per course, by sending a filter holding only
 * StudentID to EduExamResultsDAL; null means the request failed.
 */
package fenlatro.oep.bll;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.dal.EduExamResultsDAL;
import fenlatro.oep.entity.EduExamResultsVirtual;

/**
 * EduExamResultsBLL
 * 考试成绩
 */
public class EduExamResultsBLL extends BLLBase {

    private final EduExamResultsDAL dal = new EduExamResultsDAL();

    /**
     * 学生成绩 (按课程分组, 每门课程一条)
     * @param studentId 学生ID
     * @return
     */
    public ArrayList<EduExamResultsVirtual> GetExamResultsGroupByCourseAllListWhere(String studentId) {
        HashMap<String, Object> searchMap = new HashMap<>();
        // A null id is sent as a JSON null.
        searchMap.put("StudentID", studentId);
        return dal.GetExamResultsGroupByCourseAllListWhere(searchMap);
    }
}
