/*
 * Holds the course id and two exam-result status codes of a student's exam registration, each null
 * until set.
 */
package fenlatro.oep.entity;

/**
 * A student's registration for a course exam.
 */
public class EduStudentExamsVirtual extends EntityBase {

    private Integer CourseID = null;

    public Integer getCourseID() {
        return CourseID;
    }

    public void setCourseID(Integer courseID) {
        CourseID = courseID;
    }

    /**
     * ExamResultsCPSStatus and ExamResultsApply are plain Integer codes with no enum here, so
     * their values are taken as the server sends them.
     */
    private Integer ExamResultsCPSStatus = null;

    public Integer getExamResultsCPSStatus() {
        return ExamResultsCPSStatus;
    }

    public void setExamResultsCPSStatus(Integer examResultsCPSStatus) {
        ExamResultsCPSStatus = examResultsCPSStatus;
    }

    private Integer ExamResultsApply = null;

    public Integer getExamResultsApply() {
        return ExamResultsApply;
    }

    public void setExamResultsApply(Integer examResultsApply) {
        ExamResultsApply = examResultsApply;
    }
}
