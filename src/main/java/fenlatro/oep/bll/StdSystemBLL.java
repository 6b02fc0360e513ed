/*
 * Reads system-wide values, the current school year and month and the server's clock, through one
 * StdSystemDAL; both methods return whatever the DAL returns.
 */
package fenlatro.oep.bll;

import java.util.Date;

import fenlatro.oep.dal.StdSystemDAL;
import fenlatro.oep.entity.SchoolYearMonthInfo;

/**
 * StdSystemBLL
 * 系统通用设置
 */
public class StdSystemBLL extends BLLBase {

    private final StdSystemDAL dal = new StdSystemDAL();

    /**
     * 当前学年、月
     * @return
     */
    public SchoolYearMonthInfo GetSchoolYearMonth() {
        return dal.GetSchoolYearMonth();
    }

    /**
     * 服务器时间
     * @return the server clock, or null when the call failed
     */
    public Date GetServerTime() {
        return dal.GetServerTime();
    }
}
