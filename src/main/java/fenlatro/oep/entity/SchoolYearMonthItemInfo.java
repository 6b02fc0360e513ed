/*
 * Holds a school year, a month number and a month name, each null until set.
 */
package fenlatro.oep.entity;

/**
 * A school year and month, e.g. 2023 and 9 with the month name shown to the user.
 */
public class SchoolYearMonthItemInfo extends EntityBase {

    private Integer SchoolYear = null;

    public Integer getSchoolYear() {
        return SchoolYear;
    }

    public void setSchoolYear(Integer schoolYear) {
        SchoolYear = schoolYear;
    }

    private Integer SchoolMonth = null;

    public Integer getSchoolMonth() {
        return SchoolMonth;
    }

    public void setSchoolMonth(Integer schoolMonth) {
        SchoolMonth = schoolMonth;
    }

    /**
     * This field has a getter but no setter, so only reflection such as JSON parsing fills it.
     */
    private String SchoolMonthName = null;

    public String getSchoolMonthName() {
        return SchoolMonthName;
    }
}
