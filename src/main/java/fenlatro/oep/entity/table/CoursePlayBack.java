/*
 * Holds one row of the local playback table: a schedule's course, its date, its teacher and the
 * resource file downloaded for it. greenDAO reads and writes rows through a DAO it builds from the
 * @Entity annotation, using these fields and their plain getters and setters. Nothing in the class
 * computes, checks or converts a value, so whatever a caller sets is stored as given. Every field
 * is a boxed type, so any column may come back null, and callers must test a value before unboxing
 * it.
 */
package fenlatro.oep.entity.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One recorded playback of a schedule, stored on the device (table "COURSE_PLAY_BACK").
 * SchoolDate is kept as text. ResourceSize is the downloaded file size.
 */
@Entity
public class CoursePlayBack {

    @Id
    private Long id;
    private Integer CourseID;
    private String CourseCode;
    private String CourseName;
    private Integer OneOfStudentCurriculumScheduleID;
    /**
     * The date is held four ways: SchoolYear, SchoolMonth, SchoolMonthName and the SchoolDate
     * text. Nothing here keeps them in step, and setting one never changes the others.
     */
    private Integer SchoolYear;
    private Integer SchoolMonth;
    private String SchoolMonthName;
    private String SchoolDate;
    private Integer TeacherID;
    private String TeacherName;
    private Integer ResourceID;
    private String ResourceName;
    /**
     * ServerPath, ResourceSize and FileMD5 describe the remote file. They are stored as given, and
     * nothing in this class compares a local file against them.
     */
    private String ServerPath;
    /**
     * Long rather than Integer, so sizes past 2,147,483,647 bytes still fit.
     */
    private Long ResourceSize;
    private String FileMD5;
    private Integer DownloadTaskId;

    /**
     * Leaves every field null, including id, so the row counts as not yet inserted.
     */
    public CoursePlayBack() {
    }

    /**
     * Arguments follow the field order. Neighbours of the same type, such as SchoolYear and
     * SchoolMonth or CourseCode and CourseName, compile just as well when swapped, so keep the
     * order when calling it.
     */
    public CoursePlayBack(Long id, Integer CourseID, String CourseCode, String CourseName, Integer OneOfStudentCurriculumScheduleID, Integer SchoolYear, Integer SchoolMonth, String SchoolMonthName, String SchoolDate, Integer TeacherID, String TeacherName, Integer ResourceID, String ResourceName, String ServerPath, Long ResourceSize, String FileMD5, Integer DownloadTaskId) {
        this.id = id;
        this.CourseID = CourseID;
        this.CourseCode = CourseCode;
        this.CourseName = CourseName;
        this.OneOfStudentCurriculumScheduleID = OneOfStudentCurriculumScheduleID;
        this.SchoolYear = SchoolYear;
        this.SchoolMonth = SchoolMonth;
        this.SchoolMonthName = SchoolMonthName;
        this.SchoolDate = SchoolDate;
        this.TeacherID = TeacherID;
        this.TeacherName = TeacherName;
        this.ResourceID = ResourceID;
        this.ResourceName = ResourceName;
        this.ServerPath = ServerPath;
        this.ResourceSize = ResourceSize;
        this.FileMD5 = FileMD5;
        this.DownloadTaskId = DownloadTaskId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCourseID() {
        return CourseID;
    }

    public void setCourseID(Integer CourseID) {
        this.CourseID = CourseID;
    }

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String CourseCode) {
        this.CourseCode = CourseCode;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public Integer getOneOfStudentCurriculumScheduleID() {
        return OneOfStudentCurriculumScheduleID;
    }

    public void setOneOfStudentCurriculumScheduleID(Integer OneOfStudentCurriculumScheduleID) {
        this.OneOfStudentCurriculumScheduleID = OneOfStudentCurriculumScheduleID;
    }

    public Integer getSchoolYear() {
        return SchoolYear;
    }

    public void setSchoolYear(Integer SchoolYear) {
        this.SchoolYear = SchoolYear;
    }

    public Integer getSchoolMonth() {
        return SchoolMonth;
    }

    public void setSchoolMonth(Integer SchoolMonth) {
        this.SchoolMonth = SchoolMonth;
    }

    public String getSchoolMonthName() {
        return SchoolMonthName;
    }

    public void setSchoolMonthName(String SchoolMonthName) {
        this.SchoolMonthName = SchoolMonthName;
    }

    public String getSchoolDate() {
        return SchoolDate;
    }

    public void setSchoolDate(String SchoolDate) {
        this.SchoolDate = SchoolDate;
    }

    public Integer getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(Integer TeacherID) {
        this.TeacherID = TeacherID;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public Integer getResourceID() {
        return ResourceID;
    }

    public void setResourceID(Integer ResourceID) {
        this.ResourceID = ResourceID;
    }

    public String getResourceName() {
        return ResourceName;
    }

    public void setResourceName(String ResourceName) {
        this.ResourceName = ResourceName;
    }

    public String getServerPath() {
        return ServerPath;
    }

    public void setServerPath(String ServerPath) {
        this.ServerPath = ServerPath;
    }

    public Long getResourceSize() {
        return ResourceSize;
    }

    public void setResourceSize(Long ResourceSize) {
        this.ResourceSize = ResourceSize;
    }

    public String getFileMD5() {
        return FileMD5;
    }

    public void setFileMD5(String FileMD5) {
        this.FileMD5 = FileMD5;
    }

    public Integer getDownloadTaskId() {
        return DownloadTaskId;
    }

    public void setDownloadTaskId(Integer DownloadTaskId) {
        this.DownloadTaskId = DownloadTaskId;
    }

}
