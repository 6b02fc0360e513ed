/*
 * Robolectric tests of the live screen AliveTabActivity_ijk, for class schedules and for campaign
 * schedules. schedule builds each schedule in memory, with start and end set relative to the
 * current clock, and open passes it with a PlayType. The test registers itself on the default
 * EventBus, and its three Subscribe methods record status, sign and play posts in events, so
 * asserts can check what was posted and in what order. Sign-ins are written to and read from the
 * server started from DATA, through the screen's buttons or directly through
 * EduStudentLearnToSignInLogsBLL. tearDown ends every opened controller before it unregisters from
 * the bus and stops the server.
 */
package fenlatro.oep.module.oep.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import fenlatro.oep.bll.EduStudentLearnToSignInLogsBLL;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo;
import fenlatro.oep.entity.enums.SettingActionType;
import fenlatro.oep.entity.enums.UserType;
import fenlatro.oep.eventbus.LivePlayEvent;
import fenlatro.oep.eventbus.LiveSignEvent;
import fenlatro.oep.eventbus.LiveStatusEvent;
import fenlatro.oep.module.oep.live.fragment.videoInfo.StudentVideoInfoFragment;
import standin.StandInServer;

/**
 * events builds up across every screen opened in one test, so each assert on it depends on the
 * order of the opens before it.
 */
@RunWith(RobolectricTestRunner.class)
public class AliveTabActivity_ijkTest {

    // Campaign schedule 2122 (setting 122, live): 一组 (101 signed, 301) managed by 2002, 二组 (102), open-sized 旁听组 (102).
    private static final String DATA = """
            {"StdStudents": [{"SysID": 101, "StudentCode": "S101", "StudentName": "张一", "UserID": 1001},
                             {"SysID": 102, "StudentCode": "S102", "StudentName": "李二", "UserID": 1002}],
             "CamTrainees": [{"sysID": 301, "TraineeName": "陈学员", "TraineeNo": "X301", "UserID": 3001}],
             "EduTeachers": [{"SysID": 201, "TeacherCode": "T201", "TeacherName": "王老师", "UserID": 2001},
                             {"SysID": 202, "TeacherCode": "T202", "TeacherName": "赵老师", "UserID": 2002}],
             "Campaign": [{"sysID": 1, "CampaignName": "冬训", "UndertakeOwner": 2003}],
             "CamItemsInCampaign": [{"sysID": 12, "CampaignID": 1, "ItemName": "直播课", "TrainerTeacherID": 201}],
             "CamItemsScheduleSettingsInCampaign": [
               {"sysID": 122, "CampaignID": 1, "ItemsInCampaignID": 12, "IsOnline": true, "OnlineCurriculumScheduleID": 2122},
               {"sysID": 123, "CampaignID": 1, "ItemsInCampaignID": 12, "IsOnline": true, "OnlineCurriculumScheduleID": 2123}],
             "CamGroupings": [
               {"sysID": 41, "CamItemsScheduleSettingsInCampaignID": 122, "IsOnline": true, "GroupName": "一组", "Seq": 1, "ObjectCategoryKeyItem": "Personal", "Manager": 2002},
               {"sysID": 42, "CamItemsScheduleSettingsInCampaignID": 122, "IsOnline": true, "GroupName": "二组", "Seq": 2, "ObjectCategoryKeyItem": "Personal", "Manager": 2003},
               {"sysID": 43, "CamItemsScheduleSettingsInCampaignID": 122, "IsOnline": true, "GroupName": "旁听组", "Seq": 3, "ObjectCategoryKeyItem": "Personal", "OpenSize": true}],
             "CamGroupingMembers": [{"CamGroupingID": 41, "RefUserType": "1", "RefUserSysID": 101}, {"CamGroupingID": 41, "RefUserType": "3", "RefUserSysID": 301},
               {"CamGroupingID": 42, "RefUserType": "1", "RefUserSysID": 102}, {"CamGroupingID": 43, "RefUserType": "1", "RefUserSysID": 102}],
             "EduStudentLearnToSignInLogs": [{"CurriculumScheduleID": 2122, "StudentID": 101, "UserID": 1001, "UserType": 1, "UserRefSysID": 101, "SignInBy": 1001}]}
            """;
    private static final String STUDENT = """
            {"UserID": 1002, "UserType": 1, "UserRefSysID": 102, "UserName": "李二", "UserInfo": {"StdStudents": {"SysID": 102, "StudentName": "李二"}}}""";
    private static final String TEACHER = "{\"UserID\": 2001, \"UserType\": 2, \"UserRefSysID\": 201, \"UserName\": \"王老师\", \"UserInfo\": {}}";
    /**
     * 2002 is the Manager of group 41 only.
     */
    private static final String MANAGER = "{\"UserID\": 2002, \"UserType\": 2, \"UserRefSysID\": 202, \"UserName\": \"赵老师\", \"UserInfo\": {}}";
    private static final String TRAINEE = "{\"UserID\": 3001, \"UserType\": 3, \"UserRefSysID\": 301, \"UserName\": \"陈学员\", \"UserInfo\": {}}";

    private StandInServer server;
    /**
     * Every controller built by open, kept so tearDown can pause, stop and destroy them while the
     * bus and server still exist.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Filled in post order with entries such as "status 2", "signed" or "play" followed by the
     * URL.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(LiveStatusEvent event) {
        // The play state is recorded as posted. In these tests it is 1 for a schedule that starts
        // later, 2 while live, and 3 after the end.
        events.add("status " + event.getPlayState());
    }

    @Subscribe
    public void on(LiveSignEvent event) {
        events.add("signed");
    }

    @Subscribe
    public void on(LivePlayEvent event) {
        // A null URL is recorded as "play null", which the push-stream check looks for.
        events.add("play " + event.getUrl());
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(DATA);
        // Registering before any screen opens means status posts made while the screen is created
        // are also recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        opened.forEach(controller -> controller.pause().stop().destroy());
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** A class (campaign: false) or campaign schedule from now + startHours to now + endHours. */
    private static EduCurriculumScheduleVirtual schedule(int sysID, boolean campaign, long startHours, long endHours) {
        EduCurriculumScheduleVirtual s = new EduCurriculumScheduleVirtual();
        long now = System.currentTimeMillis();
        s.setSysID(sysID);
        // 3600_000 is the number of milliseconds in an hour, so startHours -1 and endHours 1 give
        // a schedule that started an hour ago and ends in an hour, which makes it live.
        s.setClassStart(new Date(now + startHours * 3600_000));
        s.setClassEnd(new Date(now + endHours * 3600_000));
        s.setTeacherID(201);
        s.setTeacherName("王老师");
        s.setIsOnline(true);
        if (campaign) {
            s.setCurriculumScheduleTypeKeyItem("Campaign");
            // The setting ID is sysID minus 2000: 2122 gives 122 and 2123 gives 123, both in DATA,
            // while 2124 gives 124, which DATA lacks.
            s.setCamItemsScheduleSettingsInCampaignID(sysID - 2000);
            s.setCampaignName("冬训");
            s.setItemName("直播课");
            // 2003 is the UndertakeOwner of campaign 1 in DATA as well.
            s.setUndertakeOwner(2003);
        } else {
            s.setCourseName("数据结构");
        }
        return s;
    }

    private Activity open(EduCurriculumScheduleVirtual schedule, int playType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliveTabActivity_ijk.class);
        intent.putExtra("EduCurriculumScheduleVirtual", schedule);
        // The tests pass 3 when the trainer opens a campaign schedule and 1 in every other case.
        intent.putExtra("PlayType", playType);
        ActivityController<AliveTabActivity_ijk> controller = Robolectric.buildActivity(AliveTabActivity_ijk.class, intent).setup();
        opened.add(controller);
        StandIn.idle();
        shown(controller.get()); // lays the pager out, which adds the info page
        // The second idle lets the page that the layout added load its data.
        StandIn.idle();
        return controller.get();
    }

    /** The texts the view shows, in order. */
    private static List<String> shown(View root) {
        // Measures and lays out at 1080 by 1920 before collecting, so pager pages and list rows
        // created during layout are included.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static List<String> shown(Activity activity) {
        // Starting at the decor view takes in the whole window, not just the content view.
        return shown(activity.getWindow().getDecorView());
    }

    /**
     * The same walk as Views.collect, except that it tests TextView.length; a hidden view drops
     * its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String tap(Activity activity, int id) {
        // Resetting first makes a null result mean the tap raised no toast.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        StandIn.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the student's sign area has the blue (lit) background. */
    private static boolean studentLit(Activity activity) {
        // Reads which drawable resource the background was created from. The assert fails on any
        // background other than the two known ones.
        int res = shadowOf(activity.findViewById(R.id.sign_view).getBackground()).getCreatedFromResId();
        assertTrue(res == R.drawable.frame_alive_sign_blue || res == R.drawable.frame_alive_sign_gray);
        return res == R.drawable.frame_alive_sign_blue;
    }

    /** Whether the campaign sign button is lit (blue). */
    private static boolean campaignLit(Activity activity) {
        GradientDrawable background = (GradientDrawable) activity.findViewById(R.id.tvSign).getBackground();
        // Compares the GradientDrawable's color with the blue color resource; any other color
        // counts as unlit.
        return background.getColor().getDefaultColor() == ContextCompat.getColor(activity, R.color.blue);
    }

    @Test
    public void aStudentSignsInToALiveClass() {
        StandIn.signIn(STUDENT);
        // Class schedule 1121 is live, so the only event so far is status 2.
        Activity activity = open(schedule(1121, false, -1, 1), 1);
        assertEquals(List.of("status 2"), events);
        List<String> texts = shown(activity);
        // Texts 0 to 2 are fixed. Text 3 is the live-time line, checked by pattern because its
        // digits depend on the clock.
        assertEquals(List.of("数据结构", "详情", "数据结构"), texts.subList(0, 3));
        assertTrue(texts.get(3).matches("直播时间:\\d{4}-\\d\\d-\\d\\d  \\d\\d:\\d\\d~\\d\\d:\\d\\d"));
        assertEquals(List.of("授课教师:王老师", "未签到"), texts.subList(4, texts.size()));
        assertTrue(studentLit(activity));

        // A successful sign-in raises no toast and posts one sign event.
        assertNull(tap(activity, R.id.sign));
        assertEquals(List.of("status 2", "signed"), events);
        texts = shown(activity);
        assertEquals("已签到", texts.get(5));
        // After signing in, text 5 becomes the signed label and text 6 a timestamp in the pattern
        // shown.
        assertTrue(texts.get(6).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // a second tap sends no second sign-in
        assertNull(tap(activity, R.id.sign));
        // The second tap added no second "signed" event.
        assertEquals(List.of("status 2", "signed"), events);

        // the page's view is made again while the fragment stays: it shows the sign-in again
        FragmentManager fragments = ((AliveTabActivity_ijk) activity).getSupportFragmentManager();
        // Detaching and then attaching with commitNow destroys and recreates the fragment's view
        // while the same fragment instance stays, so the signed state has to outlast the view.
        Fragment page = fragments.getFragments().stream().filter(f -> f instanceof StudentVideoInfoFragment).findFirst().get();
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        StandIn.idle();
        assertEquals("已签到", ((TextView) activity.findViewById(R.id.sign)).getText().toString());

        // a later start reads the sign-in back from the stand-in
        assertEquals("已签到", ((TextView) open(schedule(1121, false, -1, 1), 1).findViewById(R.id.sign)).getText().toString());
    }

    @Test
    public void playStateRulesForLightingAndTappingAndTheCurrentSemester() {
        // Every case in this test runs as student 102, whose sign-in log is looked up below with
        // the IDs passed as strings.
        StandIn.signIn(STUDENT);
        // 1, not started: grey, and a tap signs nothing
        Activity activity = open(schedule(1122, false, 1, 2), 1);
        // Schedule 1122 starts in an hour (play state 1), so the sign area is grey.
        assertTrue(!studentLit(activity));
        assertEquals("签到失败,请在直播开始后再进行签到", tap(activity, R.id.sign));
        // A null lookup shows that no sign-in log was written for student 102 on schedule 1122.
        assertNull(new EduStudentLearnToSignInLogsBLL().GetStudentLearnToSignInLogsDetail("102", "1122"));

        // 3, ended this semester: grey until a teacher resource plays, then it signs
        activity = open(schedule(1123, false, -3, -2), 1);
        // Schedule 1123 ended two hours ago (play state 3), so the area is grey and a tap is
        // refused.
        assertTrue(!studentLit(activity));
        assertEquals("签到失败,直播已结束", tap(activity, R.id.sign));
        // A play event carrying a teacher resource URL lights the area for a class that ended in
        // the current semester, and the next tap signs in.
        EventBus.getDefault().post(new LivePlayEvent("http://host/a.mp4"));
        StandIn.idle();
        assertTrue(studentLit(activity));
        assertNull(tap(activity, R.id.sign));
        assertEquals("已签到", ((TextView) activity.findViewById(R.id.sign)).getText().toString());

        // 3, ended in an earlier semester: a playing teacher resource does not help
        activity = open(schedule(1124, false, -24 * 200, -24 * 200 + 1), 1);
        // -24 * 200 hours is 200 days back, which puts the class in an earlier semester, so the
        // same play event leaves the area grey.
        EventBus.getDefault().post(new LivePlayEvent("http://host/a.mp4"));
        StandIn.idle();
        assertTrue(!studentLit(activity));
        assertEquals("签到失败,不是当前学期", tap(activity, R.id.sign));
        // With play entries removed, the first four events are status 1 for 1122, then status 3
        // and signed for 1123, then status 3 for 1124.
        assertEquals(List.of("status 1", "status 3", "signed", "status 3"), events.stream().filter(e -> !e.toString().startsWith("play")).toList().subList(0, 4));
    }

    @Test
    public void campaignLiveGroupsTotalsAndSignIn() {
        // a group manager: his groups only, refreshed every 30 s; a tap shows the group's members
        StandIn.signIn(MANAGER);
        // Manager 2002 opens live schedule 2122, which is setting 122.
        Activity activity = open(schedule(2122, true, -1, 1), 1);
        List<String> texts = shown(activity);
        assertEquals(List.of("冬训", "详情", "冬训-直播课", "培训教师：王老师"), texts.subList(0, 4));
        // Only group 41 is listed. Of its two members, student 101 signed in DATA and trainee 301
        // has not, so the totals read 1/1 and 1/2.
        assertEquals(List.of("参加小组：1", "已签/未签：1/1", "1个小组", "一组", "管理者：赵老师", "已签：1/2"), texts.subList(texts.size() - 6, texts.size()));
        assertEquals(View.GONE, activity.findViewById(R.id.tvSign).getVisibility());
        SettingStudentLearnToSignInLogsInfo info = new SettingStudentLearnToSignInLogsInfo();
        info.setSettingActionType(SettingActionType.SignIn.value());
        info.setCurriculumScheduleID(2122);
        info.setUserID(3001);
        info.setUserType(UserType.CampaignTrainee.value());
        info.setUserRefSysID(301);
        info.setSignInBy(3001);
        // Trainee 3001's sign-in to 2122 is written directly through the BLL, outside the open
        // screen.
        new EduStudentLearnToSignInLogsBLL().SettingStudentLearnToSignInLogs(new ArrayList<>(List.of(info)));
        // Running 30 seconds of main-looper time lets the screen's timed refresh run, after which
        // it shows 2/0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shown(activity).contains("已签/未签：2/0"));
        ((RecyclerView) activity.findViewById(R.id.recGroup)).getChildAt(0).performClick();
        StandIn.idle();
        // Tapping the first group row opens a dialog that lists each member's name, code in
        // brackets and sign-in state.
        assertEquals(List.of("一组", "张一", "(S101)", "已签到", "陈学员", "(X301)", "已签到"),
                shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // the trainer sees every group; an open-sized one leaves the signed count only; he signs in
        StandIn.signIn(TEACHER);
        // Trainer 2001, opening with PlayType 3, sees all three groups. The open-sized group 43
        // leaves only a signed total, which is 2 (101 and 301), with no unsigned count.
        texts = shown(activity = open(schedule(2122, true, -1, 1), 3));
        assertEquals(List.of("未签到", "参加小组：3", "已签：2", "3个小组"), texts.subList(5, 9));
        // The schedule is live and the trainer has not signed in, so the button is lit.
        assertTrue(campaignLit(activity));
        assertNull(tap(activity, R.id.tvSign));
        // After signing in, the label is the signed text, a newline, then the sign-in hour and
        // minute.
        assertTrue(((TextView) activity.findViewById(R.id.tvSign)).getText().toString().matches("已签到\n\\d\\d:\\d\\d"));

        // before the start the trainer who goes live gets the push-stream test instead of signing in
        texts = shown(activity = open(schedule(2123, true, 1, 2), 3));
        // Schedule 2123 starts in an hour and setting 123 has no groups, so the trainer sees the
        // push-stream test button, zero groups and the empty-list text.
        assertEquals(List.of("推流\n测试", "参加小组：0", "0个小组", "暂无数据"), texts.subList(5, texts.size()));
        tap(activity, R.id.tvTestPlayLive);
        // The test-play tap posts a play event whose URL is null.
        assertTrue(events.contains("play null"));

        // a trainee while live (another schedule: he signed in to 2122 above): lit, and a tap signs in with its time
        StandIn.signIn(TRAINEE);
        // 2124 maps to setting 124, which DATA lacks, so 3001's sign-in to 2122 does not count
        // here.
        activity = open(schedule(2124, true, -1, 1), 1);
        assertEquals(List.of("冬训-直播课", "培训教师：王老师"), shown(activity).subList(2, 4));
        assertTrue(campaignLit(activity));
        assertNull(tap(activity, R.id.tvSign));
        assertTrue(((TextView) activity.findViewById(R.id.tvSign)).getText().toString().matches("已签到\n\\d\\d:\\d\\d"));
    }
}
