/*
 * Wraps one StdStudents record as the UserInfo of a student's UserSettingInfo; the record is null
 * until set.
 */
package fenlatro.oep.entity;

/**
 * A student's details, as stored for the signed-in user (UserSettingInfo.UserInfo).
 */
public class StudentDetailsVirtual extends EntityBase {

    private StdStudents StdStudents = null;

    public StdStudents getStdStudents() {
        return StdStudents;
    }

    public void setStdStudents(StdStudents stdStudents) {
        StdStudents = stdStudents;
    }
}
