/*
 * Signs in as a student, a campaign trainee or a teacher, builds StudentScheduleActivity under
 * Robolectric, and checks three things: the month list with its day-count tip, the day list for
 * today, and the day list after a month row is tapped. setUp dates every table row from the
 * current clock, so the assertions hold on whatever day the tests run. tearDown stops the server
 * that setUp starts, so each test gets its own. Each test calls StandIn.signIn, then
 * buildActivity().setup(), then StandIn.idle(), and reads views only after idle.
 */
package fenlatro.oep.module.oep.schedule;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import standin.StandInServer;

/**
 * The month and day schedule (StudentSchedulePresenter) of a student, a campaign trainee and a teacher,
 * against the in-process stand-in. The rows are dated in the current month, as the screen asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentScheduleActivityTest {

    /**
     * STUDENT and TRAINEE carry UserRefSysID 101 and 301, which match the StdStudents and
     * CamTrainees rows. TEACHER's 201 appears in no table, which is why the teacher sees empty
     * lists.
     */
    private static final String STUDENT = """
            {"UserID": 1001, "UserType": 1, "UserRefSysID": 101, "UserName": "张小明",
             "UserInfo": {"StdStudents": {"SysID": 101, "StudentName": "张小明"}}}""";
    private static final String TRAINEE = """
            {"UserID": 3001, "UserType": 3, "UserRefSysID": 301, "UserName": "陈思远", "UserInfo": {}}""";
    private static final String TEACHER = """
            {"UserID": 2001, "UserType": 2, "UserRefSysID": 201, "UserName": "王建国", "UserInfo": {}}""";

    /**
     * The server is started in setUp and stopped in tearDown, one per test.
     */
    private StandInServer server;
    /**
     * today and otherDay are fixed-width yyyy-MM-dd strings, so compareTo on them orders them as
     * dates.
     */
    private String today;
    private String otherDay;

    @Before
    public void setUp() throws Exception {
        Calendar cal = Calendar.getInstance();
        today = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // otherDay is the 1st of this month, or the 2nd when today is the 1st, so it always
        // differs from today yet stays in the month. On the 15th it is the 1st; on the 1st it is
        // the 2nd.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        otherDay = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // nextMonths is otherDay moved two months on, a date outside the current month, so row 4
        // must not show up. The table strings use "T ", "O " and "N " as date markers, and the
        // chained replace calls swap them for today, otherDay and nextMonths.
        cal.add(Calendar.MONTH, 2);
        String nextMonths = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // Class 11: two classes today (19:00 first in the table, 08:00), one on another day of the month, one
        // two months on; campaign item "信息化教学" at 14:00 today for student 101 and trainee 301.
        server = StandIn.start("""
                {"StdStudents": [{"SysID": 101, "StudentName": "张小明", "ClassID": 11}],
                 "CamTrainees": [{"sysID": 301, "TraineeName": "陈思远", "UserID": 3001}],
                 "EduCourseProperty": [{"SysID": 4, "CourseName": "高等数学"}, {"SysID": 5, "CourseName": "大学英语"}],
                 "EduCurriculumSchedule": [
                  {"SysID": 1, "SchoolDate": "T 00:00:00", "ClassStart": "T 19:00:00", "ClassEnd": "T 20:30:00", "CourseID": 5, "ClassID": 11},
                  {"SysID": 2, "SchoolDate": "T 00:00:00", "ClassStart": "T 08:00:00", "ClassEnd": "T 09:30:00", "CourseID": 4, "ClassID": 11, "LocationName": "教学楼A101"},
                  {"SysID": 3, "SchoolDate": "O 00:00:00", "ClassStart": "O 08:00:00", "ClassEnd": "O 09:30:00", "CourseID": 4, "ClassID": 11},
                  {"SysID": 4, "SchoolDate": "N 00:00:00", "ClassStart": "N 08:00:00", "ClassEnd": "N 09:30:00", "CourseID": 4, "ClassID": 11}],
                 "Campaign": [{"sysID": 1, "CampaignName": "教师培训"}],
                 "CamItemsInCampaign": [{"sysID": 11, "CampaignID": 1, "ItemName": "信息化教学"}],
                 "CamItemsScheduleSettingsInCampaign": [{"sysID": 21, "CampaignID": 1, "ItemsInCampaignID": 11,
                  "TraningDate": "T 00:00:00", "StartTime": "T 14:00:00", "EndTime": "T 16:00:00", "IsOnline": true, "OnlineCurriculumScheduleID": 2001}],
                 "CamGroupings": [{"sysID": 31, "CamItemsScheduleSettingsInCampaignID": 21, "IsOnline": true, "CampaignID": 1}],
                 "CamGroupingMembers": [{"CamGroupingID": 31, "RefUserType": "1", "RefUserSysID": 101},
                  {"CamGroupingID": 31, "RefUserType": "3", "RefUserSysID": 301}]}"""
                .replace("T ", today + " ").replace("O ", otherDay + " ").replace("N ", nextMonths + " "));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void studentSeesMonthAndDayOfClassAndCampaignSchedules() {
        StandIn.signIn(STUDENT);
        StudentScheduleActivity activity = Robolectric.buildActivity(StudentScheduleActivity.class).setup().get();
        StandIn.idle();

        // Only today and otherDay have rows this month, giving 2 days; the row two months on is
        // excluded.
        assertEquals("本月有课的日期（2天）", text(activity, R.id.tvMonthTip));
        List<String> month = rows(activity, R.id.recMonth);
        assertEquals(2, month.size());
        // Month rows are in date order, so today's row is index 1 when otherDay sorts first,
        // otherwise 0. On the 15th, otherDay (the 1st) comes first and today is index 1; on the
        // 1st, otherDay is the 2nd and today is index 0.
        String todayRow = month.get(otherDay.compareTo(today) < 0 ? 1 : 0);
        // replaceFirst drops " 周" and the character after it, which vary with the date. The three
        // names follow start time (08:00, 14:00, 19:00) although the table lists the 19:00 class
        // first, and the campaign item counts as a class.
        assertEquals(day(today) + "  3节课：高等数学、信息化教学、大学英语", todayRow.replaceFirst(" 周.", ""));
        assertEquals(day(today) + " 的课程", text(activity, R.id.tvDayTip));
        // Day rows are sorted by start time, and only the row with a LocationName adds it after
        // the course name.
        assertEquals(List.of("08:00~09:30  高等数学  教学楼A101", "14:00~16:00  信息化教学", "19:00~20:30  大学英语"),
                rows(activity, R.id.recDay));

        // a row of the month shows that day
        RecyclerView recMonth = activity.findViewById(R.id.recMonth);
        // The tapped index is the opposite of todayRow's index, i.e. otherDay's row; idle again so
        // the day list reloads before it is read.
        recMonth.getChildAt(otherDay.compareTo(today) < 0 ? 0 : 1).performClick();
        StandIn.idle();
        assertEquals(day(otherDay) + " 的课程", text(activity, R.id.tvDayTip));
        // otherDay has only class 3; the campaign item is held today only.
        assertEquals(List.of("08:00~09:30  高等数学"), rows(activity, R.id.recDay));
    }

    @Test
    public void traineeSeesCampaignSchedulesAndTeacherEmptyLists() {
        StandIn.signIn(TRAINEE);
        StudentScheduleActivity trainee = Robolectric.buildActivity(StudentScheduleActivity.class).setup().get();
        StandIn.idle();
        // The trainee is only in campaign grouping 31, so only today counts.
        assertEquals("本月有课的日期（1天）", text(trainee, R.id.tvMonthTip));
        assertEquals(List.of("14:00~16:00  信息化教学"), rows(trainee, R.id.recDay));

        // another type of user: empty lists, no error
        StandIn.signIn(TEACHER);
        StudentScheduleActivity teacher = Robolectric.buildActivity(StudentScheduleActivity.class).setup().get();
        StandIn.idle();
        // Teacher 201 matches no student, trainee or grouping row, so both lists come out empty
        // and both tips use their "no courses" wording.
        assertEquals("本月没有课程", text(teacher, R.id.tvMonthTip));
        assertEquals(day(today) + " 没有课程", text(teacher, R.id.tvDayTip));
        // The sum is zero only when both lists have no rows.
        assertEquals(0, rows(teacher, R.id.recMonth).size() + rows(teacher, R.id.recDay).size());
    }

    /**
     * Turns yyyy-MM-dd into the MM月dd日 label by fixed substring positions, keeping the zero
     * padding: 2026-12-05 gives 12月05日.
     */
    private static String day(String date) {
        return date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
    }

    private static String text(StudentScheduleActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the children the RecyclerView has laid out, each cast to TextView, so it counts
     * rows on screen rather than adapter items; that is enough for these short lists.
     */
    private static List<String> rows(StudentScheduleActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }
}
