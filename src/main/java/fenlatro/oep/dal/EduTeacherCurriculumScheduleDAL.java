/*
 * Wraps two actions of the teacher sign-in controller: one reads the detail of a sign-in record
 * that matches a filter map, the other posts a sign-in setting and gets back the saved rows. Each
 * method passes the action name, the body and the expected reply type to the inherited Post.
 */
package fenlatro.oep.dal;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.EduTeacherCurriculumSchedule;
import fenlatro.oep.entity.EduTeacherCurriculumScheduleVirtual;
import fenlatro.oep.entity.SettingTeacherCurriculumScheduleInfo;

/**
 * EduTeacherCurriculumScheduleDAL
 * 教师签到 (controller EduTeacherCurriculumSchedule)
 */
public class EduTeacherCurriculumScheduleDAL extends DALBase {

    public EduTeacherCurriculumScheduleDAL() {
        // Passes the controller name to DALBase, so both action names below belong to it.
        super("EduTeacherCurriculumSchedule");
    }

    /** 教师签到记录详情; null when there is none */
    public EduTeacherCurriculumScheduleVirtual GetTeacherCurriculumScheduleDetail(HashMap<String, Object> searchMap) {
        return Post("GetTeacherCurriculumScheduleDetail", searchMap, EduTeacherCurriculumScheduleVirtual.class);
    }

    /**
     * 设置教师签到
     * The body is the setting info itself (a JSON object); the reply is the array of saved rows.
     */
    public ArrayList<EduTeacherCurriculumSchedule> SettingTeacherCurriculumSchedule(SettingTeacherCurriculumScheduleInfo info) {
        // An anonymous JSONTypeToken subclass keeps the list's element type, which ArrayList.class
        // would lose to erasure.
        return Post("SettingTeacherCurriculumSchedule", info, new JSONTypeToken<ArrayList<EduTeacherCurriculumSchedule>>() {}.getType());
    }
}
