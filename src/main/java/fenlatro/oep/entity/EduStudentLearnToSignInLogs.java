/*
 * Carries one sign-in record for a schedule and a user. The user is given both as UserID and as
 * the UserType/UserRefSysID pair that UserSettingInfo also holds.
 * SettingStudentLearnToSignInLogsInfo extends this class to send a sign-in, and the Virtual
 * subclass adds the user's name and account. Fields with only a setter can be written into a
 * request but can be read back only by reflection.
 */
package fenlatro.oep.entity;

import java.util.Date;

/**
 * Sign-in record of a user (student, teacher or campaign trainee) for one curriculum schedule.
 * A positive SignInBy means signed in.
 */
public class EduStudentLearnToSignInLogs extends EntityBase {

    private Integer CurriculumScheduleID = null;

    public void setCurriculumScheduleID(Integer curriculumScheduleID) {
        CurriculumScheduleID = curriculumScheduleID;
    }

    private Integer StudentID = null;

    public Integer getStudentID() {
        return StudentID;
    }

    public void setStudentID(Integer studentID) {
        StudentID = studentID;
    }

    private Integer UserID = null;

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    /**
     * Holds an enums.UserType value(): 1 for a student, 2 for a teacher, 3 for a campaign trainee.
     * UserType.valueOf(int) maps it back and gives null for an unknown number.
     */
    private Integer UserType = null;

    public Integer getUserType() {
        return UserType;
    }

    public void setUserType(Integer userType) {
        UserType = userType;
    }

    private Integer UserRefSysID = null;

    public Integer getUserRefSysID() {
        return UserRefSysID;
    }

    public void setUserRefSysID(Integer userRefSysID) {
        UserRefSysID = userRefSysID;
    }

    /**
     * Test it with getSignInBy() != null && getSignInBy() > 0; null or 0 counts as not signed in.
     */
    private Integer SignInBy = null;

    public Integer getSignInBy() {
        return SignInBy;
    }

    public void setSignInBy(Integer signInBy) {
        SignInBy = signInBy;
    }

    private Date SignInTime = null;

    public Date getSignInTime() {
        return SignInTime;
    }

    public void setSignInTime(Date signInTime) {
        SignInTime = signInTime;
    }

    private Integer CreatedBy = null;

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    private Date CreatedTime = null;

    public void setCreatedTime(Date createdTime) {
        CreatedTime = createdTime;
    }

    private Integer UpdatedBy = null;

    public void setUpdatedBy(Integer updatedBy) {
        UpdatedBy = updatedBy;
    }

    private Date UpdatedTime = null;

    public Date getUpdatedTime() {
        return UpdatedTime;
    }

    public void setUpdatedTime(Date updatedTime) {
        UpdatedTime = updatedTime;
    }
}
