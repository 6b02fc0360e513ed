package fenlatro.oep.entity;

/**
 * Student record. IsRepairsRequest is true for a student who must take 补修 (make-up) courses; the
 * learning page then also shows their credits.
 */
public class StdStudents extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    private String StudentCode = null;

    public String getStudentCode() {
        return StudentCode;
    }

    public void setStudentCode(String studentCode) {
        StudentCode = studentCode;
    }

    private String StudentName = null;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    private Boolean IsRepairsRequest = null;

    public Boolean getIsRepairsRequest() {
        return IsRepairsRequest;
    }

    public void setIsRepairsRequest(Boolean isRepairsRequest) {
        IsRepairsRequest = isRepairsRequest;
    }

    private Integer EnrolYear = null;

    public Integer getEnrolYear() {
        return EnrolYear;
    }

    public void setEnrolYear(Integer enrolYear) {
        EnrolYear = enrolYear;
    }

    private Integer EnrolMonth = null;

    public Integer getEnrolMonth() {
        return EnrolMonth;
    }

    public void setEnrolMonth(Integer enrolMonth) {
        EnrolMonth = enrolMonth;
    }
}
