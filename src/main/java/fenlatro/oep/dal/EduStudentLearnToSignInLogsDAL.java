/*
 * Reads one student's sign-in record and saves a batch of sign-ins through the
 * EduStudentLearnToSignInLogs controller, each with a single DALBase.Post.
 */
package fenlatro.oep.dal;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.EduStudentLearnToSignInLogs;
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual;
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo;

/**
 * EduStudentLearnToSignInLogsDAL
 * 学生签到记录 (controller EduStudentLearnToSignInLogs)
 */
public class EduStudentLearnToSignInLogsDAL extends DALBase {

    public EduStudentLearnToSignInLogsDAL() {
        super("EduStudentLearnToSignInLogs");
    }

    /** 学生签到记录详情; null when there is none */
    public EduStudentLearnToSignInLogsVirtual GetStudentLearnToSignInLogsDetail(HashMap<String, Object> searchMap) {
        // A JSON null reply and a failed request both give null.
        return Post("GetStudentLearnToSignInLogsDetail", searchMap, EduStudentLearnToSignInLogsVirtual.class);
    }

    /**
     * 设置学生签到
     * The body is the list itself, a JSON array of the setting infos (no wrapping object).
     * The reply is the array of saved rows.
     */
    public ArrayList<EduStudentLearnToSignInLogs> SettingStudentLearnToSignInLogs(ArrayList<SettingStudentLearnToSignInLogsInfo> list) {
        // An empty list is still posted, as the JSON array []; a null list is posted as null.
        return Post("SettingStudentLearnToSignInLogs", list, new JSONTypeToken<ArrayList<EduStudentLearnToSignInLogs>>() {}.getType());
    }
}
