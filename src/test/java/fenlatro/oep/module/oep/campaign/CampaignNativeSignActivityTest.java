/*
 * Tests the offline sign-in screen for a campaign schedule as seen by its trainer, a group manager
 * and an outsider. Each test builds an EduCurriculumScheduleVirtual for one of schedules 2002 to
 * 2004, passes it in the intent and reads every visible non-empty text in layout order. Sign-ins
 * made through the screen or through EduStudentLearnToSignInLogsBLL go to the StandIn server.
 * Reopening the screen or restarting it therefore shows the new state, and later steps within one
 * test see earlier sign-ins.
 */
package fenlatro.oep.module.oep.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import fenlatro.oep.bll.EduStudentLearnToSignInLogsBLL;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo;
import fenlatro.oep.entity.enums.SettingActionType;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CampaignNativeSignActivityTest {

    // Schedule 2002: groups 一组 (101 signed, 102) and 班级组 (class 11: the same two). Schedule 2003: 一组 and an
    // open-sized group (102 signed); its teacher record has no time. Schedule 2004: no groups; teacher signed.
    private static final String DATA = """
            {"StdStudents": [{"SysID": 101, "StudentCode": "S101", "StudentName": "张一", "UserID": 1001, "ClassID": 11},
                             {"SysID": 102, "StudentCode": "S102", "StudentName": "李二", "UserID": 1002, "ClassID": 11}],
             "EduTeachers": [{"SysID": 201, "TeacherCode": "T201", "TeacherName": "王老师", "UserID": 2001},
                             {"SysID": 202, "TeacherCode": "T202", "TeacherName": "赵老师", "UserID": 2002}],
             "EduClasses": [{"SysID": 11, "ClassCode": "C11", "ClassName": "一班"}],
             "Campaign": [{"sysID": 1, "CampaignName": "冬训", "UndertakeOwner": 2003}],
             "CamItemsInCampaign": [{"sysID": 11, "CampaignID": 1, "ItemName": "面授", "TrainerTeacherID": 201}],
             "CamItemsScheduleSettingsInCampaign": [
               {"sysID": 22, "CampaignID": 1, "ItemsInCampaignID": 11, "IsOffline": true, "OfflineCurriculumScheduleID": 2002},
               {"sysID": 23, "CampaignID": 1, "ItemsInCampaignID": 11, "IsOffline": true, "OfflineCurriculumScheduleID": 2003},
               {"sysID": 24, "CampaignID": 1, "ItemsInCampaignID": 11, "IsOffline": true, "OfflineCurriculumScheduleID": 2004}],
             "CamGroupings": [
               {"sysID": 34, "CamItemsScheduleSettingsInCampaignID": 22, "IsOnline": false, "GroupName": "一组", "Seq": 1, "ObjectCategoryKeyItem": "Personal", "Manager": 2002},
               {"sysID": 35, "CamItemsScheduleSettingsInCampaignID": 22, "IsOnline": false, "GroupName": "班级组", "Seq": 2, "ObjectCategoryKeyItem": "Classes"},
               {"sysID": 36, "CamItemsScheduleSettingsInCampaignID": 23, "IsOnline": false, "GroupName": "一组", "Seq": 1, "ObjectCategoryKeyItem": "Personal"},
               {"sysID": 37, "CamItemsScheduleSettingsInCampaignID": 23, "IsOnline": false, "GroupName": "自由组", "Seq": 2, "ObjectCategoryKeyItem": "Personal", "OpenSize": true}],
             "CamGroupingMembers": [{"CamGroupingID": 34, "RefUserType": "1", "RefUserSysID": 101},
               {"CamGroupingID": 34, "RefUserType": "1", "RefUserSysID": 102}, {"CamGroupingID": 35, "ClassID": 11},
               {"CamGroupingID": 36, "RefUserType": "1", "RefUserSysID": 101}, {"CamGroupingID": 37, "RefUserType": "1", "RefUserSysID": 102}],
             "EduStudentLearnToSignInLogs": [
               {"CurriculumScheduleID": 2002, "StudentID": 101, "UserID": 1001, "UserType": 1, "UserRefSysID": 101, "SignInBy": 1001},
               {"CurriculumScheduleID": 2003, "StudentID": 102, "UserID": 1002, "UserType": 1, "UserRefSysID": 102, "SignInBy": 1002}],
             "EduTeacherCurriculumSchedule": [
               {"SysID": 1, "OneOfCurriculumScheduleID": 2003, "TeacherID": 201, "SignInBy": 2001},
               {"SysID": 2, "OneOfCurriculumScheduleID": 2004, "TeacherID": 201, "SignInBy": 2001, "SignInTime": "2026-12-15 08:21:05"}]}
            """;
    /**
     * Teacher 201 is the trainer of item 11.
     */
    private static final String TEACHER = "{\"UserID\": 2001, \"UserType\": 2, \"UserRefSysID\": 201, \"UserName\": \"王老师\", \"UserInfo\": {}}";
    /**
     * UserID 2002 is the Manager of group 34 only.
     */
    private static final String MANAGER = "{\"UserID\": 2002, \"UserType\": 2, \"UserRefSysID\": 202, \"UserName\": \"赵老师\", \"UserInfo\": {}}";
    /**
     * Appears in no group, manager or trainer field.
     */
    private static final String TRAINEE = "{\"UserID\": 3001, \"UserType\": 3, \"UserRefSysID\": 301, \"UserName\": \"陈学员\", \"UserInfo\": {}}";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * sysID is the curriculum schedule (2002 to 2004) whose logs are counted. settingID picks the
     * schedule setting (22 to 24) whose groups are shown. The address and location are joined on
     * screen.
     */
    private static EduCurriculumScheduleVirtual schedule(int sysID, int settingID) {
        EduCurriculumScheduleVirtual s = new EduCurriculumScheduleVirtual();
        s.setSysID(sysID);
        s.setCamItemsScheduleSettingsInCampaignID(settingID);
        s.setCurriculumScheduleTypeKeyItem("Campaign");
        s.setCampaignName("冬训");
        s.setItemName("面授");
        s.setTeacherID(201);
        s.setTeacherName("王老师");
        s.setIsOnline(false);
        s.setIsOffline(true);
        s.setAddress("中心路1号");
        s.setLocationName("201室");
        s.setUndertakeOwner(2003);
        return s;
    }

    /**
     * Returns the controller rather than the activity so a test can drive lifecycle steps such as
     * restart.
     */
    private static ActivityController<CampaignNativeSignActivity> open(EduCurriculumScheduleVirtual schedule) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignNativeSignActivity.class);
        intent.putExtra("EduCurriculumScheduleVirtual", schedule);
        ActivityController<CampaignNativeSignActivity> controller = Robolectric.buildActivity(CampaignNativeSignActivity.class, intent).setup();
        StandIn.idle();
        return controller;
    }

    /** The texts the screen shows, in order. */
    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, which is why the values that fill the "时间：" line never appear.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static TextView sign(Activity activity) {
        return activity.findViewById(R.id.tvSign);
    }

    @Test
    public void teacherSeesTheGroupsSignsInAndOpensAGroup() {
        StandIn.signIn(TEACHER);
        CampaignNativeSignActivity activity = open(schedule(2002, 22)).get();

        // Group 34 has students 101 (signed) and 102, so 1/2. Class group 35 covers the same two
        // students through class 11, so also 1/2. The totals add up to 2 signed and 2 not. 未签到 is
        // the teacher's own state, since schedule 2002 has no teacher record.
        assertEquals(List.of("面授签到", "冬训-面授", "培训教师：王老师", "时间：", "地址：中心路1号201室", "未签到",
                "参加小组：2", "已签/未签：2/2", "2个小组", "一组", "管理者：赵老师", "已签：1/2", "班级组", "已签：1/2"),
                shown(activity));

        sign(activity).performClick();
        StandIn.idle();
        assertTrue(sign(activity).getText().toString().matches("已签到\n\\d\\d:\\d\\d"));
        // A freshly opened screen shows the same state, so the sign-in was stored rather than only
        // drawn.
        assertTrue(sign(open(schedule(2002, 22)).get()).getText().toString().matches("已签到\n\\d\\d:\\d\\d"));

        // a group's members with their sign-in, a class group's classes
        RecyclerView groups = activity.findViewById(R.id.recGroup);
        groups.getChildAt(0).performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampaignNativeGroupSignListActivity.class.getName(), members.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(CampaignNativeGroupSignListActivity.class, members).setup().get();
        StandIn.idle();
        assertEquals(List.of("一组", "已签/未签：1/1", "张一", "(S101)", "已签到", "李二", "(S102)", "未签到"), shown(list));
        groups.getChildAt(1).performClick();
        // Tapping the second row, the class group, opens a list of its classes instead of
        // students.
        list = Robolectric.buildActivity(CampaignNativeGroupSignListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        StandIn.idle();
        assertEquals(List.of("班级组", "一班"), shown(list));
    }

    @Test
    public void aGroupManagerSeesHisGroupsOnlyAndATraineeTheTotalsOnly() {
        StandIn.signIn(MANAGER);
        ActivityController<CampaignNativeSignActivity> controller = open(schedule(2002, 22));
        List<String> texts = shown(controller.get());
        // subList(5) skips the five header texts. The manager sees only group 34, with totals 1/1,
        // and no sign button state.
        assertEquals(List.of("参加小组：1", "已签/未签：1/1", "1个小组", "一组", "管理者：赵老师", "已签：1/2"), texts.subList(5, texts.size()));
        assertFalse(texts.contains("未签到"));

        // coming back reloads: 李二 signed in meanwhile
        SettingStudentLearnToSignInLogsInfo info = new SettingStudentLearnToSignInLogsInfo();
        info.setSettingActionType(SettingActionType.SignIn.value());
        info.setStudentID(102);
        info.setCurriculumScheduleID(2002);
        info.setSignInBy(1002);
        new EduStudentLearnToSignInLogsBLL().SettingStudentLearnToSignInLogs(new ArrayList<>(List.of(info)));
        // The restart reloads, so 102's new sign-in makes group 34 2/2 and the totals 2/0.
        controller.pause().stop().restart().start().resume();
        StandIn.idle();
        assertTrue(shown(controller.get()).contains("已签/未签：2/0"));

        // not a manager of the schedule: the totals of all groups but no group list, no sign button;
        // online and offline: 网络教学
        StandIn.signIn(TRAINEE);
        EduCurriculumScheduleVirtual both = schedule(2002, 22);
        both.setIsOnline(true);
        // 102 signed in above, so both groups are now fully signed: 2 + 2 gives 4/0. An outsider
        // gets only the totals. Online plus offline puts 网络教学 before the room.
        assertEquals(List.of("面授签到", "冬训-面授", "培训教师：王老师", "时间：", "地址：网络教学、201室",
                "参加小组：2", "已签/未签：4/0", "2个小组"), shown(open(both).get()));
    }

    @Test
    public void totalsOfOpenSizedGroupsAnEmptyListAndTheTeacherRecord() {
        StandIn.signIn(TEACHER);
        // a record signed by the teacher but without a time is not signed in
        List<String> texts = shown(open(schedule(2003, 23)).get());
        assertEquals(List.of("未签到", "参加小组：2", "已签/*：1/*", "2个小组", "一组", "已签：0/1", "自由组", "已签：1/*"),
                texts.subList(5, texts.size()));

        // no groups: the empty view and empty totals; a record with its time is signed in
        texts = shown(open(schedule(2004, 24)).get());
        // The teacher record's SignInTime 08:21:05 shows as 08:21. With no groups there is no
        // 已签/未签 line and the list shows 暂无数据.
        assertEquals(List.of("已签到\n08:21", "参加小组：0", "0个小组", "暂无数据"), texts.subList(5, texts.size()));
    }
}
