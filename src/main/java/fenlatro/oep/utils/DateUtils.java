/*
 * Week and day arithmetic on the device's local calendar. Every result is computed from midnight
 * of the given day, so the time of day never shifts the answer.
 */
package fenlatro.oep.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算
 */
public class DateUtils {

    private static Calendar getDayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * 所在周的周一（零点）
     */
    public static Date getMondayByDate(Date date) {
        Calendar cal = getDayStart(date);
        // 周一为0……周日为6
        int offset = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Sunday therefore gives (1+5)%7 = 6
        // and steps back six days, whatever the locale's first day of the week.
        cal.add(Calendar.DATE, -offset);
        return cal.getTime();
    }

    /**
     * 所在周的周日（零点），一周从周一开始
     */
    public static Date getSundayByDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getMondayByDate(date));
        cal.add(Calendar.DATE, 6);
        return cal.getTime();
    }

    /**
     * 两个日期相差的天数（按日历日，不计时分秒）
     */
    public static int daysBetween(Date begin, Date end) {
        long diff = getDayStart(end).getTimeInMillis() - getDayStart(begin).getTimeInMillis();
        // 四舍五入以抵消夏令时造成的一小时误差
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }
}
