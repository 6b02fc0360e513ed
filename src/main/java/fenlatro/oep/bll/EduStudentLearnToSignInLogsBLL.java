/*
 * Reads and saves student sign-in records through one EduStudentLearnToSignInLogsDAL. The two
 * detail overloads post to the same server method and differ only in the keys they send: two for a
 * student and a schedule entry, and five when the logged-in user is also identified. Saving wraps
 * the DAL's reply in a Pair, so callers test a flag instead of checking for null.
 */
package fenlatro.oep.bll;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.dal.EduStudentLearnToSignInLogsDAL;
import fenlatro.oep.entity.EduStudentLearnToSignInLogs;
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual;
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo;

/**
 * EduStudentLearnToSignInLogsBLL
 * 学生签到记录
 */
public class EduStudentLearnToSignInLogsBLL extends BLLBase {

    private final EduStudentLearnToSignInLogsDAL dal = new EduStudentLearnToSignInLogsDAL();

    /**
     * 学生签到记录详情
     * @param studentId 学生ID
     * @param curriculumScheduleId 课程表ID
     * @return the record, or null when the student has not signed in
     */
    public EduStudentLearnToSignInLogsVirtual GetStudentLearnToSignInLogsDetail(String studentId, String curriculumScheduleId) {
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("StudentID", studentId);
        searchMap.put("CurriculumScheduleID", curriculumScheduleId);
        // A failed request also returns null, so null here covers both "no record" and "no
        // answer".
        return dal.GetStudentLearnToSignInLogsDetail(searchMap);
    }

    /**
     * 学生签到记录详情 (按登录用户)
     * @param studentId 学生ID
     * @param userId 登录用户ID
     * @param userType 用户类型
     * @param userRefSysId 用户关联ID (学生/老师/学员ID)
     * @param curriculumScheduleId 课程表ID
     * @return the record, or null when the user has not signed in
     */
    public EduStudentLearnToSignInLogsVirtual GetStudentLearnToSignInLogsDetail(String studentId, String userId, String userType, String userRefSysId, String curriculumScheduleId) {
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("StudentID", studentId);
        searchMap.put("UserID", userId);
        searchMap.put("UserType", userType);
        searchMap.put("UserRefSysID", userRefSysId);
        searchMap.put("CurriculumScheduleID", curriculumScheduleId);
        // All five keys are always put, so an unused one is sent as a JSON null.
        return dal.GetStudentLearnToSignInLogsDetail(searchMap);
    }

    /**
     * 设置学生签到
     * @param list 签到信息
     * @return (success, saved rows); success is false, with null rows, when the call failed
     */
    public Pair<Boolean, ArrayList<EduStudentLearnToSignInLogs>> SettingStudentLearnToSignInLogs(ArrayList<SettingStudentLearnToSignInLogsInfo> list) {
        ArrayList<EduStudentLearnToSignInLogs> result = dal.SettingStudentLearnToSignInLogs(list);
        // E.g. a reply of two rows gives (true, rows), an empty array gives (true, empty list),
        // and a failed call gives (false, null).
        return new Pair<>(result != null, result);
    }
}
