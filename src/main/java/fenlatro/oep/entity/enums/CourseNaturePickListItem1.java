/*
 * Maps course natures to the labels 必修 and 选修 that the record's field holds, so compare the field
 * with value(), not name().
 */
package fenlatro.oep.entity.enums;

/**
 * Course nature as named in EduCoursePropertyVirtual.CourseNaturePickListItem1.
 */
public enum CourseNaturePickListItem1 {
    Required("必修"),
    Elective("选修");

    private final String value;

    CourseNaturePickListItem1(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
