/*
 * Reads and saves a teacher's sign-in for one schedule entry through one
 * EduTeacherCurriculumScheduleDAL. The save result is wrapped in a Pair whose flag is simply
 * whether the DAL returned a list.
 */
package fenlatro.oep.bll;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.dal.EduTeacherCurriculumScheduleDAL;
import fenlatro.oep.entity.EduTeacherCurriculumSchedule;
import fenlatro.oep.entity.EduTeacherCurriculumScheduleVirtual;
import fenlatro.oep.entity.SettingTeacherCurriculumScheduleInfo;

/**
 * EduTeacherCurriculumScheduleBLL
 * 教师签到
 */
public class EduTeacherCurriculumScheduleBLL extends BLLBase {

    private final EduTeacherCurriculumScheduleDAL dal = new EduTeacherCurriculumScheduleDAL();

    /**
     * 教师签到记录详情
     * @param curriculumScheduleID 课程表ID
     * @return the record, or null when the teacher has not signed in
     */
    public EduTeacherCurriculumScheduleVirtual GetTeacherCurriculumScheduleDetail(Integer curriculumScheduleID) {
        HashMap<String, Object> searchMap = new HashMap<>();
        // The id is put even when null. Null comes back for a failed request as well as for a
        // missing record.
        searchMap.put("CurriculumScheduleID", curriculumScheduleID);
        return dal.GetTeacherCurriculumScheduleDetail(searchMap);
    }

    /**
     * 设置教师签到
     * @param info 签到信息
     * @return (success, saved rows); success is false, with null rows, when the call failed
     */
    public Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>> SettingTeacherCurriculumSchedule(SettingTeacherCurriculumScheduleInfo info) {
        ArrayList<EduTeacherCurriculumSchedule> result = dal.SettingTeacherCurriculumSchedule(info);
        // An empty reply array still counts as success: (true, empty list).
        return new Pair<>(result != null, result);
    }
}
