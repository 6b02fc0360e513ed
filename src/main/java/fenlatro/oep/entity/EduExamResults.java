/*
 * Holds one exam result. Only SysID has a setter, so the other private fields can be filled only
 * by reflection, such as JSON parsing.
 */
package fenlatro.oep.entity;

/**
 * Exam result of a student in a course. Every field starts null, so null means not supplied.
 */
public class EduExamResults extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    private Integer CourseID = null;

    public Integer getCourseID() {
        return CourseID;
    }

    private Integer DegreeExamID = null;

    public Integer getDegreeExamID() {
        return DegreeExamID;
    }

    /**
     * Degree exam score, shown as e.g. "85分".
     */
    private Integer ExamResult = null;

    /**
     * These getters return null when a value was not supplied, and concatenating null gives
     * "null分", so check for null before formatting a score such as "85分".
     */
    public Integer getExamResult() {
        return ExamResult;
    }

    private Integer UnifiedExamResultID = null;

    public Integer getUnifiedExamResultID() {
        return UnifiedExamResultID;
    }

    /**
     * Overall grade, shown as e.g. "72分".
     */
    private Integer OverallGrade = null;

    public Integer getOverallGrade() {
        return OverallGrade;
    }
}
