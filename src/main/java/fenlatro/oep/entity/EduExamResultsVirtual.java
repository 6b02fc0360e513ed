/*
 * Holds one exam-result row on top of EduExamResults, adding exam scheduling, unified-exam,
 * degree-exam, course and student details plus a result count. It also reports a row type for
 * BaseRecyclerViewAdapterHelper's multi-item adapters. Each field is written by a setter and read
 * back by its getter with no conversion or checks, so setters can run in any order.
 * EduCoursePropertyVirtual holds one of these and reads its IDs, scores and UnifiedExamResultName
 * to build a display label, so the values stored here decide what that label shows.
 */
package fenlatro.oep.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * Of the methods here, only getItemType exists for MultiItemEntity; the rest are plain storage.
 */
public class EduExamResultsVirtual extends EduExamResults implements MultiItemEntity {
    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public Integer getExamMode() {
        return ExamMode;
    }

    public void setExamMode(Integer examMode) {
        ExamMode = examMode;
    }

    public String getExamModeName() {
        return ExamModeName;
    }

    public void setExamModeName(String examModeName) {
        ExamModeName = examModeName;
    }

    public Integer getDuration() {
        return Duration;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    public Date getExamDate() {
        return ExamDate;
    }

    /**
     * Stores the caller's Date object itself, so mutating that Date afterwards also changes
     * ExamDate here. The same holds for StartTime and EndTime.
     */
    public void setExamDate(Date examDate) {
        ExamDate = examDate;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public Integer getExamYear() {
        return ExamYear;
    }

    public void setExamYear(Integer examYear) {
        ExamYear = examYear;
    }

    public Integer getExamMonth() {
        return ExamMonth;
    }

    public void setExamMonth(Integer examMonth) {
        ExamMonth = examMonth;
    }

    public String getExamMonthName() {
        return ExamMonthName;
    }

    public void setExamMonthName(String examMonthName) {
        ExamMonthName = examMonthName;
    }

    public Integer getUnifiedExamNameID() {
        return UnifiedExamNameID;
    }

    public void setUnifiedExamNameID(Integer unifiedExamNameID) {
        UnifiedExamNameID = unifiedExamNameID;
    }

    public String getUnifiedExamName() {
        return UnifiedExamName;
    }

    public void setUnifiedExamName(String unifiedExamName) {
        UnifiedExamName = unifiedExamName;
    }

    public Integer getUnifiedExamResultNameID() {
        return UnifiedExamResultNameID;
    }

    public void setUnifiedExamResultNameID(Integer unifiedExamResultNameID) {
        UnifiedExamResultNameID = unifiedExamResultNameID;
    }

    public String getUnifiedExamResultName() {
        return UnifiedExamResultName;
    }

    public void setUnifiedExamResultName(String unifiedExamResultName) {
        UnifiedExamResultName = unifiedExamResultName;
    }

    public Integer getUnifiedExamYear() {
        return UnifiedExamYear;
    }

    public void setUnifiedExamYear(Integer unifiedExamYear) {
        UnifiedExamYear = unifiedExamYear;
    }

    public Integer getUnifiedExamMonth() {
        return UnifiedExamMonth;
    }

    public void setUnifiedExamMonth(Integer unifiedExamMonth) {
        UnifiedExamMonth = unifiedExamMonth;
    }

    public String getUnifiedExamMonthName() {
        return UnifiedExamMonthName;
    }

    public void setUnifiedExamMonthName(String unifiedExamMonthName) {
        UnifiedExamMonthName = unifiedExamMonthName;
    }

    public Integer getUnifiedExamEnrolMonth() {
        return UnifiedExamEnrolMonth;
    }

    public void setUnifiedExamEnrolMonth(Integer unifiedExamEnrolMonth) {
        UnifiedExamEnrolMonth = unifiedExamEnrolMonth;
    }

    public Integer getUnifiedExamApprovedID() {
        return UnifiedExamApprovedID;
    }

    public void setUnifiedExamApprovedID(Integer unifiedExamApprovedID) {
        UnifiedExamApprovedID = unifiedExamApprovedID;
    }

    public String getUnifiedExamApprovedName() {
        return UnifiedExamApprovedName;
    }

    public void setUnifiedExamApprovedName(String unifiedExamApprovedName) {
        UnifiedExamApprovedName = unifiedExamApprovedName;
    }

    public String getExamRegistrationNumbers() {
        return ExamRegistrationNumbers;
    }

    public void setExamRegistrationNumbers(String examRegistrationNumbers) {
        ExamRegistrationNumbers = examRegistrationNumbers;
    }

    public Integer getDegreeExamYear() {
        return DegreeExamYear;
    }

    public void setDegreeExamYear(Integer degreeExamYear) {
        DegreeExamYear = degreeExamYear;
    }

    public Integer getDegreeExamMonth() {
        return DegreeExamMonth;
    }

    public void setDegreeExamMonth(Integer degreeExamMonth) {
        DegreeExamMonth = degreeExamMonth;
    }

    public String getDegreeExamMonthName() {
        return DegreeExamMonthName;
    }

    public void setDegreeExamMonthName(String degreeExamMonthName) {
        DegreeExamMonthName = degreeExamMonthName;
    }

    public Integer getCoursePropertyCourseID() {
        return CoursePropertyCourseID;
    }

    public void setCoursePropertyCourseID(Integer coursePropertyCourseID) {
        CoursePropertyCourseID = coursePropertyCourseID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public Double getCourseCredit() {
        return CourseCredit;
    }

    public void setCourseCredit(Double courseCredit) {
        CourseCredit = courseCredit;
    }

    public Integer getPracticeCourse() {
        return PracticeCourse;
    }

    public void setPracticeCourse(Integer practiceCourse) {
        PracticeCourse = practiceCourse;
    }

    public Integer getPracticeCourseType() {
        return PracticeCourseType;
    }

    public void setPracticeCourseType(Integer practiceCourseType) {
        PracticeCourseType = practiceCourseType;
    }

    public String getPracticeCourseTypeName() {
        return PracticeCourseTypeName;
    }

    public void setPracticeCourseTypeName(String practiceCourseTypeName) {
        PracticeCourseTypeName = practiceCourseTypeName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    /**
     * Every field starts null, so each getter returns null for a value never filled. Integer and
     * Double values must be null-checked before unboxing.
     */
    private String ExamName = null;
    private Integer ExamMode = null;
    private String ExamModeName = null;
    private Integer Duration = null;
    private java.util.Date ExamDate = null;
    private java.util.Date StartTime = null;
    private java.util.Date EndTime = null;
    /**
     * Year and month are kept as separate integers next to a separate month-name string; nothing
     * here checks their range or converts between them.
     */
    private Integer ExamYear = null;
    private Integer ExamMonth = null;
    private String ExamMonthName = null;
    private Integer UnifiedExamNameID = null;
    private String UnifiedExamName = null;
    /**
     * The result-name ID and the result name are set independently; nothing here checks that the
     * name matches the ID.
     */
    private Integer UnifiedExamResultNameID = null;
    /**
     * EduCoursePropertyVirtual.GetExamResultStr returns this name unchanged, possibly null, in its
     * unified-exam branch.
     */
    private String UnifiedExamResultName = null;
    private Integer UnifiedExamYear = null;
    private Integer UnifiedExamMonth = null;
    private String UnifiedExamMonthName = null;
    private Integer UnifiedExamEnrolMonth = null;
    private Integer UnifiedExamApprovedID = null;
    private String UnifiedExamApprovedName = null;
    /**
     * Kept as a single String exactly as given, with no parsing or splitting.
     */
    private String ExamRegistrationNumbers = null;
    private Integer DegreeExamYear = null;
    private Integer DegreeExamMonth = null;
    private String DegreeExamMonthName = null;
    private Integer CoursePropertyCourseID = null;
    private String CourseName = null;
    private Double CourseCredit = null;
    private Integer PracticeCourse = null;
    private Integer PracticeCourseType = null;
    private String PracticeCourseTypeName = null;
    private String StudentName = null;
    /**
     * Backs getItemType; null until setItemType runs.
     */
    private Integer type;

    public Integer getExamResultCount() {
        return ExamResultCount;
    }

    public void setExamResultCount(Integer examResultCount) {
        ExamResultCount = examResultCount;
    }

    /**
     * Declared apart from the other fields but stored and read the same way; starts null.
     */
    private Integer ExamResultCount = null;


    @Override
    public int getItemType() {
        // Unboxes type to int, so it throws NullPointerException if setItemType was never called.
        return type;
    }

    /**
     * Takes a primitive int, so after this call getItemType cannot hit a null; for example,
     * setItemType(1) makes it return 1.
     */
    public void setItemType(int itemType) {
        this.type = itemType;
    }
}
