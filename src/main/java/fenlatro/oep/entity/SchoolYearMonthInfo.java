/*
 * Wraps the current school year and month that StdSystemDAL.GetSchoolYearMonth returns; Current is
 * null until set.
 */
package fenlatro.oep.entity;

/**
 * The school year and month the server counts as current.
 */
public class SchoolYearMonthInfo extends EntityBase {

    private SchoolYearMonthItemInfo Current = null;

    public SchoolYearMonthItemInfo getCurrent() {
        return Current;
    }

    public void setCurrent(SchoolYearMonthItemInfo current) {
        Current = current;
    }
}
