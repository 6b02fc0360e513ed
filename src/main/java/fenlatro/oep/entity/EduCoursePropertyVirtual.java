/*
 * Holds one course-property row on top of EduCourseProperty, with course, module, majoring-rule,
 * class and student details, an optional exam result and a list of enrolled exams. It also reports
 * a row type to BaseRecyclerViewAdapterHelper's multi-item adapters. Most members simply store or
 * return a value. GetExamResultStr is the one method that computes anything: it reads the attached
 * EduExamResultsVirtual and turns a degree-exam score, a unified-exam result name or an overall
 * grade into a display string. Call setExamResult before it, or it returns null, and call
 * setItemType before getItemType.
 */
package fenlatro.oep.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EduCoursePropertyVirtual extends EduCourseProperty implements MultiItemEntity {
    /**
     * Wrapper fields start null so an unset value can be told apart from zero; ClassCount,
     * Playback and apply below are the exceptions.
     */
    private Integer CourseRelatedToModuleRuleID = null;
    private Double CourseCredit = null;
    private Integer CourseType = null;
    private String CourseTypeName = null;
    private Integer CourseNature = null;
    private String CourseNatureKeyItem = null;
    private String CourseNatureName = null;
    private Integer CourseTerm = null;
    private Integer ExamUnit = null;
    private String ExamUnitName = null;
    private Boolean BothPass = null;
    private String ExamInternetLink = null;
    private Boolean ExamViaInternet = null;
    /**
     * Typed as Number, so any numeric wrapper such as Integer or Double can be stored. Callers
     * must convert it, for example with doubleValue, before doing arithmetic.
     */
    private Number ExamPercent = null;
    private Integer Certification = null;
    private String CertificationName = null;
    private String CourseRelatedToModuleRuleRemark = null;
    private Boolean CourseRelatedToModuleRuleActive = null;
    private Integer CourseRelatedToModuleRuleActualKickoffYear = null;
    private Integer CourseRelatedToModuleRuleActualKickoffMonth = null;
    private String CourseRelatedToModuleRuleActualKickoffMonthName = null;
    private Integer ModuleID = null;
    private String ModuleName = null;
    private Integer ModuleRuleID = null;
    private Double ModuleRuleMinGraduateGrades = null;
    private Double ModuleRuleMinCentralBoardScores = null;
    private Integer MajoringRuleID = null;
    private String MajoringRuleCode = null;
    private String MajoringRuleName = null;
    private Integer MajoringRuleEnrolYear = null;
    private Integer MajoringRuleEnrolMonth = null;
    private String MajoringRuleEnrolMonthName = null;
    private Double MajoringRuleMinGraduateGrades = null;
    private Double MajoringRuleMinCentralBoardScores = null;
    private Integer ClassID = null;
    private String ClassCode = null;
    private String ClassName = null;
    /**
     * A primitive int that starts at 0, so getClassCount never returns null and an unset count
     * looks the same as a count of zero.
     */
    private int ClassCount = 0;
    /**
     * Starts as false rather than null, so getPlayback returns false until set, though
     * setPlayback(null) can still store null.
     */
    private Boolean Playback = false;
    /**
     * Primitive flag read by isApply; defaults to false and can never hold null.
     */
    private boolean apply = false;

    public Integer getStudentID() {
        return StudentID;
    }

    public void setStudentID(Integer studentID) {
        StudentID = studentID;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    private Integer StudentID = null;
    private String StudentName = null;
    private Integer HeadTeacherID;
    /**
     * Backs getItemType; null until setItemType runs.
     */
    private Integer type;

    private Integer CourseTermReal = null;

    /**
     * Exposed as getPass and setPass rather than under its field name; null means no pass state
     * has been stored.
     */
    private Boolean isPass = null;
    /**
     * Read by GetExamResultStr; while it is null that method returns null.
     */
    private EduExamResultsVirtual examResult = null;
    private List<EduStudentExamsVirtual> enrollExams = null;

    /**
     * Declared final, so subclasses cannot override this getter or the matching setter below.
     */
    public final Integer getCourseRelatedToModuleRuleID() {
        return CourseRelatedToModuleRuleID;
    }

    public final void setCourseRelatedToModuleRuleID(Integer courseRelatedToModuleRuleID) {
        this.CourseRelatedToModuleRuleID = courseRelatedToModuleRuleID;
    }

    public Double getCourseCredit() {
        return CourseCredit;
    }

    public void setCourseCredit(Double courseCredit) {
        CourseCredit = courseCredit;
    }

    public Integer getCourseType() {
        return CourseType;
    }

    public void setCourseType(Integer courseType) {
        CourseType = courseType;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        CourseTypeName = courseTypeName;
    }

    public Integer getCourseNature() {
        return CourseNature;
    }

    public void setCourseNature(Integer courseNature) {
        CourseNature = courseNature;
    }

    public String getCourseNatureKeyItem() {
        return CourseNatureKeyItem;
    }

    public void setCourseNatureKeyItem(String courseNatureKeyItem) {
        CourseNatureKeyItem = courseNatureKeyItem;
    }

    public String getCourseNaturePickListItem1() {
        return CourseNaturePickListItem1;
    }

    // Accepts the value but does not store it.
    public void setCourseNaturePickListItem1(String courseNaturePickListItem1) {
    }

    private String CourseNaturePickListItem1 = null;


    public String getCourseNatureName() {
        return CourseNatureName;
    }

    public void setCourseNatureName(String courseNatureName) {
        CourseNatureName = courseNatureName;
    }

    public Integer getCourseTerm() {
        return CourseTerm;
    }

    public void setCourseTerm(Integer courseTerm) {
        CourseTerm = courseTerm;
    }

    public Integer getExamUnit() {
        return ExamUnit;
    }

    public void setExamUnit(Integer examUnit) {
        ExamUnit = examUnit;
    }

    public String getExamUnitName() {
        return ExamUnitName;
    }

    public void setExamUnitName(String examUnitName) {
        ExamUnitName = examUnitName;
    }

    public Boolean getBothPass() {
        return BothPass;
    }

    public void setBothPass(Boolean bothPass) {
        BothPass = bothPass;
    }

    public String getExamInternetLink() {
        return ExamInternetLink;
    }

    public void setExamInternetLink(String examInternetLink) {
        ExamInternetLink = examInternetLink;
    }

    public Boolean getExamViaInternet() {
        return ExamViaInternet;
    }

    public void setExamViaInternet(Boolean examViaInternet) {
        ExamViaInternet = examViaInternet;
    }

    public Number getExamPercent() {
        return ExamPercent;
    }

    public void setExamPercent(Number examPercent) {
        ExamPercent = examPercent;
    }

    public Integer getCertification() {
        return Certification;
    }

    public void setCertification(Integer certification) {
        Certification = certification;
    }

    public String getCertificationName() {
        return CertificationName;
    }

    public void setCertificationName(String certificationName) {
        CertificationName = certificationName;
    }

    public String getCourseRelatedToModuleRuleRemark() {
        return CourseRelatedToModuleRuleRemark;
    }

    public void setCourseRelatedToModuleRuleRemark(String courseRelatedToModuleRuleRemark) {
        CourseRelatedToModuleRuleRemark = courseRelatedToModuleRuleRemark;
    }

    public Boolean getCourseRelatedToModuleRuleActive() {
        return CourseRelatedToModuleRuleActive;
    }

    public void setCourseRelatedToModuleRuleActive(Boolean courseRelatedToModuleRuleActive) {
        CourseRelatedToModuleRuleActive = courseRelatedToModuleRuleActive;
    }

    public Integer getCourseRelatedToModuleRuleActualKickoffYear() {
        return CourseRelatedToModuleRuleActualKickoffYear;
    }

    public void setCourseRelatedToModuleRuleActualKickoffYear(Integer courseRelatedToModuleRuleActualKickoffYear) {
        CourseRelatedToModuleRuleActualKickoffYear = courseRelatedToModuleRuleActualKickoffYear;
    }

    public Integer getCourseRelatedToModuleRuleActualKickoffMonth() {
        return CourseRelatedToModuleRuleActualKickoffMonth;
    }

    public void setCourseRelatedToModuleRuleActualKickoffMonth(Integer courseRelatedToModuleRuleActualKickoffMonth) {
        CourseRelatedToModuleRuleActualKickoffMonth = courseRelatedToModuleRuleActualKickoffMonth;
    }

    public String getCourseRelatedToModuleRuleActualKickoffMonthName() {
        return CourseRelatedToModuleRuleActualKickoffMonthName;
    }

    public void setCourseRelatedToModuleRuleActualKickoffMonthName(String courseRelatedToModuleRuleActualKickoffMonthName) {
        CourseRelatedToModuleRuleActualKickoffMonthName = courseRelatedToModuleRuleActualKickoffMonthName;
    }

    public Integer getModuleID() {
        return ModuleID;
    }

    public void setModuleID(Integer moduleID) {
        ModuleID = moduleID;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public Integer getModuleRuleID() {
        return ModuleRuleID;
    }

    public void setModuleRuleID(Integer moduleRuleID) {
        ModuleRuleID = moduleRuleID;
    }

    public Double getModuleRuleMinGraduateGrades() {
        return ModuleRuleMinGraduateGrades;
    }

    public void setModuleRuleMinGraduateGrades(Double moduleRuleMinGraduateGrades) {
        ModuleRuleMinGraduateGrades = moduleRuleMinGraduateGrades;
    }

    public Double getModuleRuleMinCentralBoardScores() {
        return ModuleRuleMinCentralBoardScores;
    }

    public void setModuleRuleMinCentralBoardScores(Double moduleRuleMinCentralBoardScores) {
        ModuleRuleMinCentralBoardScores = moduleRuleMinCentralBoardScores;
    }

    public Integer getMajoringRuleID() {
        return MajoringRuleID;
    }

    public void setMajoringRuleID(Integer majoringRuleID) {
        MajoringRuleID = majoringRuleID;
    }

    public String getMajoringRuleCode() {
        return MajoringRuleCode;
    }

    public void setMajoringRuleCode(String majoringRuleCode) {
        MajoringRuleCode = majoringRuleCode;
    }

    public String getMajoringRuleName() {
        return MajoringRuleName;
    }

    public void setMajoringRuleName(String majoringRuleName) {
        MajoringRuleName = majoringRuleName;
    }

    public Integer getMajoringRuleEnrolYear() {
        return MajoringRuleEnrolYear;
    }

    public void setMajoringRuleEnrolYear(Integer majoringRuleEnrolYear) {
        MajoringRuleEnrolYear = majoringRuleEnrolYear;
    }

    public Integer getMajoringRuleEnrolMonth() {
        return MajoringRuleEnrolMonth;
    }

    public void setMajoringRuleEnrolMonth(Integer majoringRuleEnrolMonth) {
        MajoringRuleEnrolMonth = majoringRuleEnrolMonth;
    }

    public String getMajoringRuleEnrolMonthName() {
        return MajoringRuleEnrolMonthName;
    }

    public void setMajoringRuleEnrolMonthName(String majoringRuleEnrolMonthName) {
        MajoringRuleEnrolMonthName = majoringRuleEnrolMonthName;
    }

    public Double getMajoringRuleMinGraduateGrades() {
        return MajoringRuleMinGraduateGrades;
    }

    public void setMajoringRuleMinGraduateGrades(Double majoringRuleMinGraduateGrades) {
        MajoringRuleMinGraduateGrades = majoringRuleMinGraduateGrades;
    }

    public Double getMajoringRuleMinCentralBoardScores() {
        return MajoringRuleMinCentralBoardScores;
    }

    public void setMajoringRuleMinCentralBoardScores(Double majoringRuleMinCentralBoardScores) {
        MajoringRuleMinCentralBoardScores = majoringRuleMinCentralBoardScores;
    }

    public Integer getClassID() {
        return ClassID;
    }

    public void setClassID(Integer classID) {
        ClassID = classID;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public int getClassCount() {
        return ClassCount;
    }

    public void setClassCount(int classCount) {
        ClassCount = classCount;
    }

    public Boolean getPlayback() {
        return Playback;
    }

    public void setPlayback(Boolean playback) {
        Playback = playback;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public Integer getHeadTeacherID() {
        return HeadTeacherID;
    }

    public void setHeadTeacherID(Integer headTeacherID) {
        HeadTeacherID = headTeacherID;
    }

    @Override
    public int getItemType() {
        // Unboxes type to int, so it throws NullPointerException unless setItemType has run first.
        return type;
    }

    public void setItemType(int itemType) {
        this.type = itemType;
    }

    public Integer getCourseTermReal() {
        return CourseTermReal;
    }

    public void setCourseTermReal(Integer courseTermReal) {
        CourseTermReal = courseTermReal;
    }

    public Boolean getPass() {
        return isPass;
    }

    public void setPass(Boolean pass) {
        isPass = pass;
    }

    public EduExamResultsVirtual getExamResult() {
        return examResult;
    }

    public void setExamResult(EduExamResultsVirtual examResult) {
        this.examResult = examResult;
    }

    public List<EduStudentExamsVirtual> getEnrollExams() {
        return enrollExams;
    }

    /**
     * Keeps the caller's list reference, and getEnrollExams hands back that same list, so changes
     * made through either side are shared.
     */
    public void setEnrollExams(List<EduStudentExamsVirtual> enrollExams) {
        this.enrollExams = enrollExams;
    }

    /**
     * Builds a score label from examResult by checking three sources in a fixed priority: a
     * positive DegreeExamID wins, then a nonzero UnifiedExamResultID together with a positive
     * CourseID, then the overall grade. The first branch whose condition holds decides the answer
     * even when its value is null. A later source is never used as a fallback.
     */
    public String GetExamResultStr() {
        String str = null;
        if (this.examResult != null) {
            // Degree-exam case: if DegreeExamID is 12 and ExamResult's string form is 85, the
            // result is 85分. If ExamResult is null, the method returns null without trying the
            // other sources. A DegreeExamID of 0 or below moves on to the next test.
            if (this.examResult.getDegreeExamID() != null && this.examResult.getDegreeExamID() > 0) {
                if (this.examResult.getExamResult() != null)
                    str = this.examResult.getExamResult() + "分";
            } else if (this.examResult.getUnifiedExamResultID() != null && this.examResult.getCourseID() != null && this.examResult.getUnifiedExamResultID() != 0 && this.examResult.getCourseID() > 0) {
                // Reached only when DegreeExamID is null or not positive, UnifiedExamResultID is
                // non-null and not 0 (negative values pass), and CourseID is non-null and
                // positive. The null checks come first so the unboxing comparisons cannot throw.
                // Returns the stored result name as is, which may itself be null.
                str = this.examResult.getUnifiedExamResultName();
            } else {
                // Fallback when neither exam ID qualifies: an OverallGrade whose string form is
                // 72.5 yields 72.5分, and a null grade leaves the result null.
                if (this.examResult.getOverallGrade() != null)
                    str = this.examResult.getOverallGrade() + "分";
            }
        }
        // Null when examResult is absent or the chosen branch had no value, so callers must handle
        // null before display.
        return str;
    }
}
