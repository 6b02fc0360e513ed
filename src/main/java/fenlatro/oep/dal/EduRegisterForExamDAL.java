/*
 * Posts a student filter to the EduRegisterForExam controller and reads the reply as a list of
 * exam registrations, or null on failure.
 */
package fenlatro.oep.dal;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.EduStudentExamsVirtual;

/**
 * EduRegisterForExamDAL
 * 报考 (controller EduRegisterForExam)
 */
public class EduRegisterForExamDAL extends DALBase {

    public EduRegisterForExamDAL() {
        super("EduRegisterForExam");
    }

    /** 学生所有报考信息 */
    public ArrayList<EduStudentExamsVirtual> GetStudentEnrollExamAllListWhere(HashMap<String, Object> searchMap) {
        // The token keeps the element type, so Gson builds registration objects rather than maps.
        return Post("GetStudentEnrollExamAllListWhere", searchMap, new JSONTypeToken<ArrayList<EduStudentExamsVirtual>>() {}.getType());
    }
}
