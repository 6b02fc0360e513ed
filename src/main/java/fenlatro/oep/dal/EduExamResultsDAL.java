/*
 * Posts a student filter to the EduExamResults controller and reads the reply as a list of
 * per-course results, or null on failure.
 */
package fenlatro.oep.dal;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.EduExamResultsVirtual;

/**
 * EduExamResultsDAL
 * 考试成绩 (controller EduExamResults)
 */
public class EduExamResultsDAL extends DALBase {

    public EduExamResultsDAL() {
        super("EduExamResults");
    }

    /** 学生成绩, one per course */
    public ArrayList<EduExamResultsVirtual> GetExamResultsGroupByCourseAllListWhere(HashMap<String, Object> searchMap) {
        // The generic token keeps the element type, so Gson builds result objects rather than
        // maps.
        return Post("GetExamResultsGroupByCourseAllListWhere", searchMap, new JSONTypeToken<ArrayList<EduExamResultsVirtual>>() {}.getType());
    }
}
