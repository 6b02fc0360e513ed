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

    public void setCourseID(Integer courseID) {
        CourseID = courseID;
    }

    private Integer DegreeExamID = null;

    public Integer getDegreeExamID() {
        return DegreeExamID;
    }

    public void setDegreeExamID(Integer degreeExamID) {
        DegreeExamID = degreeExamID;
    }

    /**
     * Degree exam score, shown as e.g. "85分".
     */
    private Integer ExamResult = null;

    public Integer getExamResult() {
        return ExamResult;
    }

    public void setExamResult(Integer examResult) {
        ExamResult = examResult;
    }

    private Integer UnifiedExamResultID = null;

    public Integer getUnifiedExamResultID() {
        return UnifiedExamResultID;
    }

    public void setUnifiedExamResultID(Integer unifiedExamResultID) {
        UnifiedExamResultID = unifiedExamResultID;
    }

    /**
     * Overall grade, shown as e.g. "72分".
     */
    private Integer OverallGrade = null;

    public Integer getOverallGrade() {
        return OverallGrade;
    }

    public void setOverallGrade(Integer overallGrade) {
        OverallGrade = overallGrade;
    }
}
