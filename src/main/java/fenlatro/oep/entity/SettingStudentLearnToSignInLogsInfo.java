/*
 * Adds the action code to a student sign-in record before it goes to the server; set it from
 * SettingActionType.SignIn.value(), which is 1.
 */
package fenlatro.oep.entity;

/**
 * A sign-in record sent to the server, with the action to apply (SettingActionType.value()).
 */
public class SettingStudentLearnToSignInLogsInfo extends EduStudentLearnToSignInLogs {

    private Integer SettingActionType = null;

    public void setSettingActionType(Integer settingActionType) {
        SettingActionType = settingActionType;
    }
}
