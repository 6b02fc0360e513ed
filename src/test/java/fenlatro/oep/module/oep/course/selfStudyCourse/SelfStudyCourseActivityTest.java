/*
 * Robolectric tests of SelfStudyCourseActivity, covering its title and its layout. The title is
 * built from the semester that holds the current date. The layout depends on the signed-in
 * UserType: 1 gets a single student page, 2 gets two tabs, and any other type falls back to the
 * single page without the student flag. The last test sends the first load to a port with nothing
 * listening, then starts the server and taps the retry button of the error dialog.
 */
package fenlatro.oep.module.oep.course.selfStudyCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import standin.StandInServer;

/**
 * Each test starts a server from data() and builds a fresh activity through open, which signs in
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfStudyCourseActivityTest {

    private static final String STUDENT = "{\"UserID\": 1001, \"UserType\": 1, \"UserRefSysID\": 101,"
            + " \"UserInfo\": {\"StdStudents\": {\"SysID\": 101}}}";
    private static final String TEACHER = "{\"UserID\": 2001, \"UserType\": 2, \"UserRefSysID\": 201, \"UserInfo\": {}}";
    private static final String TRAINEE = "{\"UserID\": 3001, \"UserType\": 3, \"UserRefSysID\": 301, \"UserInfo\": {}}";
    /**
     * Type 9 matches none of the types the screen tells apart.
     */
    private static final String UNKNOWN = "{\"UserID\": 9001, \"UserType\": 9, \"UserRefSysID\": 1, \"UserInfo\": {}}";

    /**
     * Stays null in the retry test until its server starts, which is why stop checks for null.
     */
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** One semester around the server clock, so it is the current one. */
    private static String data() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Milliseconds in a day. The 24L makes the product a long, so 30 * day (about 2.6 billion)
        // cannot overflow an int.
        long day = 24L * 3600 * 1000;
        // Begin is 30 days before now and end is 30 days after, so the semester is current on any
        // day the test runs. The title is built from SchoolYear and SchoolMonthName, not from
        // these dates.
        return """
                {"EduSemester": [{"SysID": 2, "SchoolYear": 2026, "SchoolMonth": 9, "SchoolMonthName": "秋季",
                  "SemesterBegin": "%s", "SemesterEnd": "%s"}]}
                """.formatted(f.format(new Date(System.currentTimeMillis() - 30 * day)),
                f.format(new Date(System.currentTimeMillis() + 30 * day)));
    }

    private static SelfStudyCourseActivity open(String user) {
        // Signing in before the activity is built matters, because the screen takes the user type
        // when it is created.
        StandIn.signIn(user);
        SelfStudyCourseActivity activity = Robolectric.buildActivity(SelfStudyCourseActivity.class).setup().get();
        StandIn.idle();
        return activity;
    }

    private static String text(SelfStudyCourseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void studentGetsOnePageUnderTheSchoolYearTitle() throws Exception {
        server = StandIn.start(data());
        SelfStudyCourseActivity activity = open(STUDENT);

        // The title is SchoolYear, then SchoolMonthName, then a fixed suffix.
        assertEquals("2026年秋季自学计划", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
        assertEquals("我的自学课程", text(activity, R.id.tvFragmentTitle));
    }

    @Test
    public void teacherGetsTwoTabsAndTheTypeIsReadOnce() throws Exception {
        server = StandIn.start(data());
        SelfStudyCourseActivity activity = open(TEACHER);

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("我辅导的课程", tabs.getTabAt(0).getText().toString());
        assertEquals("我的班级课程", tabs.getTabAt(1).getText().toString());
        assertEquals("我辅导的课程", text(activity, R.id.tvFragmentTitle));

        // A later change of the stored user does not change the screen's type.
        StandIn.signIn(STUDENT);
        // The flags do not follow the stored user, which has become a student: they keep the
        // teacher type seen when the activity was created.
        assertTrue(activity.isTeacherUserType());
        assertFalse(activity.isStudentUserType());
    }

    @Test
    public void everyoneElseGetsTheStudentPage() throws Exception {
        server = StandIn.start(data());
        for (String user : new String[] {TRAINEE, UNKNOWN}) {
            SelfStudyCourseActivity activity = open(user);
            assertFalse(activity.isTeacherUserType());
            // Unlike a real student, these users leave isStudentUserType false while still getting
            // the single student page.
            assertFalse(activity.isStudentUserType());
            assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
            assertEquals("我的自学课程", text(activity, R.id.tvFragmentTitle));
        }
    }

    @Test
    public void retryLoadsTheScreenOnceTheServiceIsUp() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port. Closing the socket leaves nothing listening there, so
        // connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // The app is pointed at the closed port before any server runs, so the first load fails.
        StandIn.useServer("http://127.0.0.1:" + closedPort + "/api/");
        SelfStudyCourseActivity activity = open(STUDENT);

        // Robolectric keeps the latest dialog shown, which here is the load-failure dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("获取数据失败！",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("重试", dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(Dialog.BUTTON_NEGATIVE).getText().toString());

        // The server is started before the retry tap, so the reload that the tap starts gets its
        // data.
        server = StandIn.start(data());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        StandIn.idle();
        assertEquals("2026年秋季自学计划", text(activity, R.id.tv_title));
        assertEquals("我的自学课程", text(activity, R.id.tvFragmentTitle));
    }
}
