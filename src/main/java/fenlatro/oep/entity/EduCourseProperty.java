/*
 * Holds a course's id, code and name, each null until set.
 */
package fenlatro.oep.entity;

/**
 * Course record. The field name CourseCode is also a reflective sort key
 * (CommonHelper.sortListByNum(list, "CourseCode", ...)), so it must keep that name.
 */
public class EduCourseProperty extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    /**
     * The sort finds this value by the field's name, so renaming the field also means changing the
     * string passed to sortListByNum.
     */
    private String CourseCode = null;

    public String getCourseCode() {
        return CourseCode;
    }

    public void setCourseCode(String courseCode) {
        CourseCode = courseCode;
    }

    private String CourseName = null;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }
}
