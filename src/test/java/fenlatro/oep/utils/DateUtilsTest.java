/*
 * Checks DateUtils week bounds and calendar-day differences in the default time zone. It builds
 * local dates with at(), and the summer-time case switches the zone and restores it.
 */
package fenlatro.oep.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest {

    /**
     * clear() zeroes seconds and milliseconds, so dates compare exactly. The month argument is
     * 1-based and shifted to Calendar's 0-based month.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, minute);
        return cal.getTime();
    }

    @Test
    public void weekRunsMondayToSundayAtMidnight() {
        // 2026-12-20 is a Sunday: its week began on Monday 12-14.
        assertEquals(at(2026, 12, 14, 0, 0), DateUtils.getMondayByDate(at(2026, 12, 20, 15, 30)));
        assertEquals(at(2026, 12, 14, 0, 0), DateUtils.getMondayByDate(at(2026, 12, 14, 8, 0)));
        assertEquals(at(2026, 12, 20, 0, 0), DateUtils.getSundayByDate(at(2026, 12, 14, 8, 0)));
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        // Calendar days are counted, not 24-hour spans: 23:00 to 01:00 the next day gives 1.
        assertEquals(1, DateUtils.daysBetween(at(2026, 12, 14, 23, 0), at(2026, 12, 15, 1, 0)));
        assertEquals(20, DateUtils.daysBetween(at(2026, 11, 30, 0, 0), at(2026, 12, 20, 0, 0)));
        // The default zone is restored in finally so that later tests keep their zone.
        TimeZone saved = TimeZone.getDefault();
        try {
            // 03-23 to 04-05, over the change to summer time (2026-03-29), are still 13 days.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            // This span is 311 hours, one short of 13 × 24, so a count based on elapsed hours
            // would fall below 13.
            assertEquals(13, DateUtils.daysBetween(at(2026, 3, 23, 0, 0), at(2026, 4, 5, 0, 0)));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
