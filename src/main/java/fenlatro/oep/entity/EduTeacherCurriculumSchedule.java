/*
 * Holds a teacher's sign-in for one schedule: the schedule id, who signed in and when, and who
 * last updated it. SettingTeacherCurriculumScheduleInfo extends it to send a sign-in, and
 * EduTeacherCurriculumScheduleVirtual is the detail row that the DAL reads back.
 */
package fenlatro.oep.entity;

import java.util.Date;

/**
 * Sign-in record of the teacher giving one curriculum schedule. A positive SignInBy means signed in.
 */
public class EduTeacherCurriculumSchedule extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    private Integer OneOfCurriculumScheduleID = null;

    public void setOneOfCurriculumScheduleID(Integer oneOfCurriculumScheduleID) {
        OneOfCurriculumScheduleID = oneOfCurriculumScheduleID;
    }

    /**
     * Test it as for the student log: non-null and greater than 0 means signed in, while null or 0
     * means not.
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
