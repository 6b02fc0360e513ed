/*
 * Passes a caller-built filter map straight to EduRegisterForExamDAL to list a student's exam
 * registrations, and returns null on a failed request.
 */
package fenlatro.oep.bll;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.dal.EduRegisterForExamDAL;
import fenlatro.oep.entity.EduStudentExamsVirtual;

/**
 * EduRegisterForExamBLL
 * 报考
 */
public class EduRegisterForExamBLL extends BLLBase {

    private final EduRegisterForExamDAL dal = new EduRegisterForExamDAL();

    /**
     * 学生所有报考信息
     * @param searchMapWhere 筛选条件 (StudentID)
     * @return
     */
    public ArrayList<EduStudentExamsVirtual> GetStudentEnrollExamAllListWhere(HashMap<String, Object> searchMapWhere) {
        // No keys are added; the map goes out exactly as given.
        return dal.GetStudentEnrollExamAllListWhere(searchMapWhere);
    }
}
