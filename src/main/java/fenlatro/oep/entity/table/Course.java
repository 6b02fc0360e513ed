/*
 * Maps one row of locally stored course totals. greenDAO generates CourseDao from the @Entity and
 * @Id annotations, and CourseDaoDB reads and writes rows through it.
 */
package fenlatro.oep.entity.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A course that has recorded playbacks stored on the device (table "COURSE"). CourseID is the
 * key; Count and FileSize are the course's stored totals.
 */
@Entity
public class Course {

    @Id
    private Long CourseID;
    private String CourseCode;
    private String CourseName;
    /**
     * Count and FileSize are wrapper types, so a stored NULL comes back as null; CourseDaoDB
     * treats a null FileSize as 0.
     */
    private Integer Count;
    private Long FileSize;

    public Course() {
    }

    /**
     * greenDAO's generated reader builds entities through this all-fields constructor, so its
     * parameters must stay in the order of the fields.
     */
    public Course(Long CourseID, String CourseCode, String CourseName, Integer Count, Long FileSize) {
        this.CourseID = CourseID;
        this.CourseCode = CourseCode;
        this.CourseName = CourseName;
        this.Count = Count;
        this.FileSize = FileSize;
    }

    public Long getCourseID() {
        return CourseID;
    }

    public void setCourseID(Long CourseID) {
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

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer Count) {
        this.Count = Count;
    }

    public Long getFileSize() {
        return FileSize;
    }

    public void setFileSize(Long FileSize) {
        this.FileSize = FileSize;
    }

}
