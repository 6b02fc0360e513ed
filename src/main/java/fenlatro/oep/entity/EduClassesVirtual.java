/*
 * Holds class records, adding display names, dates, counts and reference IDs on top of EduClasses,
 * and reports a row type through MultiItemEntity. Each value lives in a nullable wrapper. A setter
 * stores it and the matching getter returns it unchanged. No method reads any other field, so
 * setters may run in any order. The one ordering rule is that setItemType must run before
 * getItemType, because getItemType unboxes the stored type.
 */
package fenlatro.oep.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MultiItemEntity, from BaseRecyclerViewAdapterHelper, requires getItemType, which that library's
 * multi-item adapters call to pick a layout for each row.
 */
public class EduClassesVirtual extends EduClasses implements MultiItemEntity {
    public String getHeadteacherName() {
        return HeadteacherName;
    }

    public void setHeadteacherName(String headteacherName) {
        HeadteacherName = headteacherName;
    }

    public String getCollegeName() {
        return CollegeName;
    }

    public void setCollegeName(String collegeName) {
        CollegeName = collegeName;
    }

    /**
     * Every field here starts null, whether set explicitly or by default. A getter therefore
     * returns null for any value never filled, and callers that unbox these to int or boolean must
     * check for null first.
     */
    private String HeadteacherName = null;
    private String CollegeName = null;
    private String TeachingLocationName = null;
    private Integer JoinClassesMode = null;
    /**
     * setJoinClassesDate keeps the caller's Date object itself. Changing that Date later also
     * changes what getJoinClassesDate returns.
     */
    private java.util.Date JoinClassesDate = null;
    /**
     * A Boolean wrapper, so it has three states: true, false, and null when no value was stored.
     */
    private Boolean StudentsInClassActive = null;
    private Integer CourseCount = null;
    private Integer ActualKickoffCourseCount = null;
    /**
     * EnrolledCourseCount and the other fields without an initializer still start null, the Java
     * default for object references. They behave the same as the fields set to null explicitly.
     */
    private Integer EnrolledCourseCount;
    private Integer TermActualKickoffCourseCount = null;
    private Integer TermEnrolledCourseCount;
    private Integer ExamCourseCount;
    private Integer EnrolledExamStudentCount;
    private Integer EnrolledExamCourseCount;
    private Integer PositiveExamCourseCount = null;
    /**
     * Enrol year and month are separate integers; nothing here checks the month's range or
     * combines the two into a date.
     */
    private Integer MajoringRuleEnrolYear = null;
    private Integer MajoringRuleEnrolMonth = null;
    private String ObjectCode = null;
    private String ObjectName = null;
    private Integer ClassID = null;
    private Integer CamGroupingID = null;
    private Integer ObjectID = null;
    private String RefUserType = null;
    private Integer RefUserSysID = null;
    /**
     * Backs getItemType; as an Integer it stays null until setItemType runs.
     */
    private Integer type;
    private Integer CurriculumScheduleID = null;


    public String getTeachingLocationName() {
        return TeachingLocationName;
    }

    public void setTeachingLocationName(String teachingLocationName) {
        TeachingLocationName = teachingLocationName;
    }

    public Integer getJoinClassesMode() {
        return JoinClassesMode;
    }

    public void setJoinClassesMode(Integer joinClassesMode) {
        JoinClassesMode = joinClassesMode;
    }

    public java.util.Date getJoinClassesDate() {
        return JoinClassesDate;
    }

    public void setJoinClassesDate(java.util.Date joinClassesDate) {
        JoinClassesDate = joinClassesDate;
    }

    public Boolean getStudentsInClassActive() {
        return StudentsInClassActive;
    }

    public void setStudentsInClassActive(Boolean studentsInClassActive) {
        StudentsInClassActive = studentsInClassActive;
    }

    public Integer getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(Integer courseCount) {
        CourseCount = courseCount;
    }

    public Integer getActualKickoffCourseCount() {
        return ActualKickoffCourseCount;
    }

    public void setActualKickoffCourseCount(Integer actualKickoffCourseCount) {
        ActualKickoffCourseCount = actualKickoffCourseCount;
    }

    public Integer getEnrolledCourseCount() {
        return EnrolledCourseCount;
    }

    public void setEnrolledCourseCount(Integer enrolledCourseCount) {
        EnrolledCourseCount = enrolledCourseCount;
    }

    public Integer getTermActualKickoffCourseCount() {
        return TermActualKickoffCourseCount;
    }

    public void setTermActualKickoffCourseCount(Integer termActualKickoffCourseCount) {
        TermActualKickoffCourseCount = termActualKickoffCourseCount;
    }

    public Integer getTermEnrolledCourseCount() {
        return TermEnrolledCourseCount;
    }

    public void setTermEnrolledCourseCount(Integer termEnrolledCourseCount) {
        TermEnrolledCourseCount = termEnrolledCourseCount;
    }

    public Integer getExamCourseCount() {
        return ExamCourseCount;
    }

    public void setExamCourseCount(Integer examCourseCount) {
        ExamCourseCount = examCourseCount;
    }

    public Integer getEnrolledExamStudentCount() {
        return EnrolledExamStudentCount;
    }

    public void setEnrolledExamStudentCount(Integer enrolledExamStudentCount) {
        EnrolledExamStudentCount = enrolledExamStudentCount;
    }

    public Integer getEnrolledExamCourseCount() {
        return EnrolledExamCourseCount;
    }

    public void setEnrolledExamCourseCount(Integer enrolledExamCourseCount) {
        EnrolledExamCourseCount = enrolledExamCourseCount;
    }

    public Integer getPositiveExamCourseCount() {
        return PositiveExamCourseCount;
    }

    public void setPositiveExamCourseCount(Integer positiveExamCourseCount) {
        PositiveExamCourseCount = positiveExamCourseCount;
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

    public String getObjectCode() {
        return ObjectCode;
    }

    public void setObjectCode(String objectCode) {
        ObjectCode = objectCode;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }

    public Integer getClassID() {
        return ClassID;
    }

    public void setClassID(Integer classID) {
        ClassID = classID;
    }

    public Integer getCamGroupingID() {
        return CamGroupingID;
    }

    public void setCamGroupingID(Integer camGroupingID) {
        CamGroupingID = camGroupingID;
    }

    public Integer getObjectID() {
        return ObjectID;
    }

    public void setObjectID(Integer objectID) {
        ObjectID = objectID;
    }

    public String getRefUserType() {
        return RefUserType;
    }

    public void setRefUserType(String refUserType) {
        RefUserType = refUserType;
    }

    public Integer getRefUserSysID() {
        return RefUserSysID;
    }

    public void setRefUserSysID(Integer refUserSysID) {
        RefUserSysID = refUserSysID;
    }

    @Override
    public int getItemType() {
        // Unboxes type to int. If setItemType was never called, the field is null and this throws
        // NullPointerException, so set the type before handing the object to an adapter.
        return type;
    }

    /**
     * Takes a primitive int, so once called the type can no longer be null; for example,
     * setItemType(2) makes getItemType return 2.
     */
    public void setItemType(int itemType) {
        this.type = itemType;
    }

    public Integer getCurriculumScheduleID() {
        return CurriculumScheduleID;
    }

    public void setCurriculumScheduleID(Integer curriculumScheduleID) {
        CurriculumScheduleID = curriculumScheduleID;
    }
}
