/*
 * Asks the system controller for the current school year and month and for the server clock, each
 * with one Post and no filter.
 */
package fenlatro.oep.dal;

import java.util.Date;
import java.util.HashMap;

import fenlatro.oep.entity.SchoolYearMonthInfo;

/**
 * StdSystemDAL
 * 系统通用设置 (controller StdSystem). Both calls send an empty filter {}.
 */
public class StdSystemDAL extends DALBase {

    public StdSystemDAL() {
        super("StdSystem");
    }

    /** 当前学年、月 */
    public SchoolYearMonthInfo GetSchoolYearMonth() {
        return Post("GetSchoolYearMonth", new HashMap<String, Object>(), SchoolYearMonthInfo.class);
    }

    /** 服务器时间; the reply is a JSON string "yyyy-MM-dd HH:mm:ss" */
    public Date GetServerTime() {
        // The target type is Date, so turning the reply string into a Date is left to Post.
        return Post("GetServerTime", new HashMap<String, Object>(), Date.class);
    }
}
