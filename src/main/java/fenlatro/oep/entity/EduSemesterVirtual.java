/*
 * Holds a semester's school year, month name and begin and end dates, each a nullable field with a
 * getter and setter.
 */
package fenlatro.oep.entity;

import java.util.Date;

/**
 * A semester: its school year and month and its date range.
 */
public class EduSemesterVirtual extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    private Integer SchoolYear = null;

    public Integer getSchoolYear() {
        return SchoolYear;
    }

    public void setSchoolYear(Integer schoolYear) {
        SchoolYear = schoolYear;
    }

    /**
     * This is a name, not a number; SchoolYearMonthItemInfo keeps the month number separate from
     * its name.
     */
    private String SchoolMonthName = null;

    public String getSchoolMonthName() {
        return SchoolMonthName;
    }

    public void setSchoolMonthName(String schoolMonthName) {
        SchoolMonthName = schoolMonthName;
    }

    /**
     * Nothing here checks that SemesterBegin comes before SemesterEnd. The getters hand out the
     * stored Date objects themselves, so changing a returned date changes the semester.
     */
    private Date SemesterBegin = null;

    public Date getSemesterBegin() {
        return SemesterBegin;
    }

    public void setSemesterBegin(Date semesterBegin) {
        SemesterBegin = semesterBegin;
    }

    private Date SemesterEnd = null;

    public Date getSemesterEnd() {
        return SemesterEnd;
    }

    public void setSemesterEnd(Date semesterEnd) {
        SemesterEnd = semesterEnd;
    }
}
