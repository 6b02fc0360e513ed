/*
 * Forms the body that EduTeacherCurriculumScheduleDAL.SettingTeacherCurriculumSchedule posts: a
 * teacher sign-in plus the action code, e.g. 1 for SettingActionType.SignIn.
 */
package fenlatro.oep.entity;

/**
 * A teacher sign-in sent to the server, with the action to apply (SettingActionType.value()).
 * SysID is left null when the teacher has no record yet.
 */
public class SettingTeacherCurriculumScheduleInfo extends EduTeacherCurriculumSchedule {

    private Integer SettingActionType = null;

    public void setSettingActionType(Integer settingActionType) {
        SettingActionType = settingActionType;
    }
}
