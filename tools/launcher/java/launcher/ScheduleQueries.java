/*
 * Example run of EduCurriculumScheduleBLL's calls against the running stand-in (not a test: its name keeps
 * surefire's default run away). A few calls, each printing the rows it returns, under Robolectric:
 *     mvn -B -ntp -q test -Dtest=ScheduleQueries [-Dserver=http://localhost:8080/api/]
 */
package launcher;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenlatro.oep.bll.EduCurriculumScheduleBLL;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import standin.StandInServer;

/**
 * Robolectric supplies the Android application whose Settings preferences receive the server url
 * below.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleQueries {

    @Test
    public void run() throws Exception {
        // the app's server setting; without -Dserver its default (the stand-in on port 8080)
        if (System.getProperty("server") != null) {
            // commit() writes the url synchronously, so it is stored before the BLL below is made
            // and called.
            RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                    .putString("ServerUrl", System.getProperty("server")).commit();
        }
        EduCurriculumScheduleBLL bll = new EduCurriculumScheduleBLL();
        // parse throws ParseException when the moved text does not fit this pattern, which is why
        // run declares Exception.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // the data's month, moved to today as the stand-in moves its data
        String begin = StandInServer.toToday(new JsonPrimitive("2026-12-01 00:00:00")).getAsString();
        String end = StandInServer.toToday(new JsonPrimitive("2026-12-31 23:59:59")).getAsString();

        // Class and course ids go as strings; the range runs from the first second to the last
        // second of the moved month.
        print("GetClassCurriculumScheduleAllListWhere(\"2\", \"11\", " + begin + ", " + end + ")",
                bll.GetClassCurriculumScheduleAllListWhere("2", "11", format.parse(begin), format.parse(end)));
        print("GetTeacherCurriculumSchedulePageListWhere(\"201\", " + begin + ", null, pageIndex 1, pageSize 3)",
                bll.GetTeacherCurriculumSchedulePageListWhere("201", format.parse(begin), null, 1, 3));
        // Unlike the call above, this one takes page size before page index, as labelled, so 2, 1
        // asks for page 1 of 2 rows.
        print("GetTeacherCampaignSchedulePageListWhere(\"201\", 2001, null, null, pageSize 2, pageIndex 1)",
                bll.GetTeacherCampaignSchedulePageListWhere("201", 2001, null, null, 2, 1));
        // The single result is wrapped so print can list it; a null result becomes one null entry
        // and prints as an indented "null", not as a null list.
        print("GetCampaignCurriculumScheduleDetail(2002)",
                Collections.singletonList(bll.GetCampaignCurriculumScheduleDetail(2002)));
        // a semester id that is not a positive number goes out as "": every semester
        print("GetStudentCurriculumScheduleAllListWhere(\"abc\", \"101\", " + begin + ", " + end + ", null)",
                bll.GetStudentCurriculumScheduleAllListWhere("abc", "101", format.parse(begin), format.parse(end), null));
    }

    /**
     * A null list prints as "null" with no rows, and a null row as an indented "null". A missing
     * start time leaves its column empty, and a missing location drops its column, so the columns
     * need not line up.
     */
    private static void print(String call, List<EduCurriculumScheduleVirtual> rows) {
        System.out.println(call + ": " + (rows == null ? "null" : rows.size() + " rows"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (EduCurriculumScheduleVirtual row : rows == null ? Collections.<EduCurriculumScheduleVirtual>emptyList() : rows) {
            if (row == null) {
                System.out.println("  null");
                continue;
            }
            System.out.println("  " + row.getSysID() + "  " + (row.getClassStart() == null ? "" : format.format(row.getClassStart()))
                    + "  " + (row.getCourseName() != null ? row.getCourseName() : row.getItemName()) + "  " + row.getTeacherName()
                    + (row.getLocationName() == null ? "" : "  " + row.getLocationName()));
        }
    }
}
