/*
 * Sends the four student-course queries to the EduCourseProperty controller. Each is a plain POST
 * of the caller's map, and each reply is read as a list of courses.
 */
package fenlatro.oep.dal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.EduCoursePropertyVirtual;

/**
 * EduCoursePropertyDAL
 * 课程 (controller EduCourseProperty)
 */
public class EduCoursePropertyDAL extends DALBase {

    /**
     * Built once and shared by all four methods, since every reply has the same list shape. The
     * element type must stay in it for Gson to create course objects rather than maps.
     */
    private static final Type LIST = new JSONTypeToken<ArrayList<EduCoursePropertyVirtual>>() {}.getType();

    public EduCoursePropertyDAL() {
        super("EduCourseProperty");
    }

    /** 学生所有课程 */
    public ArrayList<EduCoursePropertyVirtual> GetStudentCourseAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetStudentCourseAllListWhere", searchMap, LIST);
    }

    /** 学生报名的课程 */
    public ArrayList<EduCoursePropertyVirtual> GetStudentEnrollCourseAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetStudentEnrollCourseAllListWhere", searchMap, LIST);
    }

    /** 学生已修学分课程 */
    public ArrayList<EduCoursePropertyVirtual> GetStudentFinishedCourseAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetStudentFinishedCourseAllListWhere", searchMap, LIST);
    }

    /** 学生未修学分课程 */
    public ArrayList<EduCoursePropertyVirtual> GetStudentUnfinishedCourseAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetStudentUnfinishedCourseAllListWhere", searchMap, LIST);
    }
}
