/*
 * Robolectric tests of the campaign detail screen, run against a server started from DATA, with
 * one fresh server per test. Each test signs in through openAs, switches the ViewPager with page,
 * and compares what Views.texts collects. Taps are followed through the intents Robolectric
 * records into ScheduleInfoCampaignActivity and on to the sign-in or live screens. The tall screen
 * qualifier gives each page room to lay out its rows.
 */
package fenlatro.oep.module.oep.campaign.campaignDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import fenlatro.oep.adapter.FragmentAdapter;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.module.oep.campaign.CampaignNativeSignActivity;
import fenlatro.oep.module.oep.campaign.ScheduleInfoCampaignActivity;
import fenlatro.oep.module.oep.campaign.Views;
import fenlatro.oep.module.oep.live.AliveTabActivity_ijk;
import standin.StandInServer;

/** A campaign's contents, grades and review pages, and the schedule screen they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class CampaignDetailActivityTest {

    // owner 2003 trains item 12 and manages group 31; 2002 manages group 32 and assists item 12;
    // trainee 3001 is in the groups of items 11 and 12; item 13 has no schedules, papers or resources
    private static final String DATA = """
            {"EduTeachers": [
              {"SysID": 201, "TeacherName": "王建国", "UserID": 2001},
              {"SysID": 202, "TeacherName": "赵丽", "UserID": 2002},
              {"SysID": 203, "TeacherName": "刘振华", "UserID": 2003}],
             "CamTrainees": [{"sysID": 301, "TraineeName": "陈思远", "UserID": 3001}],
             "Campaign": [{"sysID": 1, "CampaignName": "冬训", "UndertakeOwner": 2003}],
             "CamItemsInCampaign": [
              {"sysID": 13, "CampaignID": 1, "ItemName": "班级活动", "SortCode": 3},
              {"sysID": 11, "CampaignID": 1, "ItemName": "教学设计", "TrainerTeacherID": 201, "SortCode": 1},
              {"sysID": 12, "CampaignID": 1, "ItemName": "信息化", "TrainerTeacherID": 203, "TrainingAssistant1": 202, "SortCode": 2}],
             "CamItemsScheduleSettingsInCampaign": [
              {"sysID": 21, "CampaignID": 1, "ItemsInCampaignID": 11, "StartTime": "2026-12-14 09:00:00", "EndTime": "2026-12-14 11:00:00",
               "IsOnline": true, "IsOffline": false, "OnlineCurriculumScheduleID": 2001},
              {"sysID": 22, "CampaignID": 1, "ItemsInCampaignID": 11, "StartTime": "2026-12-15 08:30:00", "EndTime": "2026-12-15 11:30:00",
               "IsOnline": false, "IsOffline": true, "OfflineCurriculumScheduleID": 2002, "LocationName": "201室"},
              {"sysID": 23, "CampaignID": 1, "ItemsInCampaignID": 12, "StartTime": "2026-12-22 14:00:00", "EndTime": "2026-12-22 16:00:00",
               "IsOnline": true, "IsOffline": false, "OnlineCurriculumScheduleID": 2003}],
             "CamGroupings": [
              {"sysID": 31, "CamItemsScheduleSettingsInCampaignID": 21, "Manager": 2003},
              {"sysID": 32, "CamItemsScheduleSettingsInCampaignID": 22, "Manager": 2002},
              {"sysID": 33, "CamItemsScheduleSettingsInCampaignID": 23}],
             "CamGroupingMembers": [
              {"CamGroupingID": 31, "RefUserType": 3, "RefUserSysID": 301},
              {"CamGroupingID": 33, "RefUserType": 3, "RefUserSysID": 301}],
             "CamAttachments": [
              {"CampaignID": 1, "ItemsInCampaignID": 11, "FileName": "讲义.pptx", "ExtensionName": ".PPTX", "AttachmentPath": "http://files.test/a.pptx"},
              {"CampaignID": 1, "ItemsInCampaignID": 12, "FileName": "清单", "ExtensionName": "xyz", "AttachmentPath": " "}],
             "EduTeacherCourseResources": [
              {"CamItemsScheduleSettingsInCampaignID": 21, "FileName": "回放", "FileExtensionName": ".mp4", "FilePath": "http://files.test/r.mp4"},
              {"CamItemsScheduleSettingsInCampaignID": 21, "FileName": "课件", "FileExtensionName": "pdf", "FilePath": ""}],
             "CamItemsUseQuestionPaperSettingsInCampaign": [
              {"sysID": 51, "CampaignID": 1, "ItemsInCampaignID": 11, "ExamName": "测验"},
              {"sysID": 52, "CampaignID": 1, "ItemsInCampaignID": 11, "ExamName": "作业"},
              {"sysID": 53, "CampaignID": 1, "ItemsInCampaignID": 12, "ExamName": "考核"}],
             "CamTraineeItemScores": [
              {"UserID": 3001, "ItemsInCampaignID": 11, "SignInScore": 20, "WatchVideoScore": 28.50, "ExamScore": 34.6, "OverallScore": 83.1},
              {"UserID": 2003, "ItemsInCampaignID": 12, "SignInScore": 1, "WatchVideoScore": 1, "ExamScore": 1, "OverallScore": 3}],
             "CamTraineePaperScores": [
              {"UserID": 3001, "QuestionPaperSettingsInCampaignID": 51, "Score": 86.50},
              {"UserID": 3001, "QuestionPaperSettingsInCampaignID": 52, "Score": 90.0},
              {"UserID": 2003, "QuestionPaperSettingsInCampaignID": 53, "Score": 70}]}
            """;

    /**
     * Started in setUp and stopped in tearDown, so each test sees only DATA and nothing left by an
     * earlier test.
     */
    private StandInServer server;
    /**
     * Set by openAs. page, roles and the started-intent checks all read it, so openAs must run
     * before them.
     */
    private CampaignDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the detail screen of campaign 1 (as the list opens it) signed in as userID. */
    private void openAs(int userID) {
        // UserType comes from integer division by 1000: 3001 gives 3 and 2003 gives 2, which
        // follows the DATA numbering where trainees are 3xxx and teachers 2xxx.
        StandIn.signIn("{\"UserID\": " + userID + ", \"UserType\": " + (userID / 1000) + ", \"UserInfo\": {}}");
        // Campaign 1 is the only campaign in DATA.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampaignDetailActivity.class).putExtra("CampaignID", 1);
        detail = Robolectric.buildActivity(CampaignDetailActivity.class, intent).setup().get();
        // Every helper here calls StandIn.idle after an action and before any views are read.
        StandIn.idle();
    }

    /** Shows the page (0 简介 .. 3 回顾). */
    private View page(int position) {
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Passing false switches pages without smooth scrolling, so the page is current at once.
        pager.setCurrentItem(position, false);
        StandIn.idle();
        // The view comes from the adapter's fragment at that position rather than from the pager's
        // children, so the order of the pager's children does not matter.
        return ((FragmentAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static Activity open(Intent intent) {
        // Robolectric records started intents without launching them, so a schedule screen is
        // built here from the recorded intent.
        Activity activity = Robolectric.buildActivity(ScheduleInfoCampaignActivity.class, intent).setup().get();
        StandIn.idle();
        return activity;
    }

    @Test
    public void traineeSeesContentsOwnGradesAndReview() {
        // Trainee 3001 is a member of groups 31 and 33, which belong to schedule 21 of item 11 and
        // schedule 23 of item 12.
        openAs(3001);
        // Items follow SortCode 1, 2, 3 (11, 12, 13) although DATA lists item 13 first. Both
        // schedules of item 11 are listed, even though 3001 is only in the group of the first.
        // Item 13 has no trainer, so its trainer and role labels stay bare, and its empty schedule
        // and resource lists show placeholder texts.
        assertEquals(Arrays.asList(
                "教学设计", "培训教师：王建国", "角色：学员", "培训日程", "2026-12-14 09:00~11:00", "2026-12-15 08:30~11:30",
                "资源列表", "讲义.pptx",
                "信息化", "培训教师：刘振华", "角色：学员", "培训日程", "2026-12-22 14:00~16:00", "资源列表", "清单",
                "班级活动", "培训教师：", "角色：", "培训日程", "该内容暂无时间安排数据", "资源列表", "该内容暂无资源列表数据"),
                Views.texts(page(1)));

        // Scores print without trailing zeros: 86.50 shows as 86.5, 90.0 as 90 and 28.50 as 28.5.
        // Paper 53 of item 12 was scored only by 2003, so for 3001 it shows the paper name with no
        // score and empty score labels. The review page checked next keeps only schedule 21, the
        // one with course resources, shown expanded with both resource names.
        assertEquals(Arrays.asList(
                "教学设计", "测验", "86.5分", "作业", "90分",
                "签到成绩：20分", "观看成绩：28.5分", "考试成绩：34.6分", "综合成绩：83.1分",
                "信息化", "考核", "签到成绩：", "观看成绩：", "考试成绩：", "综合成绩：",
                "班级活动", "该活动内容暂无考卷", "该活动内容暂无综合成绩"), Views.texts(page(2)));

        // review: schedules with course resources only, expanded
        assertEquals(Arrays.asList(
                "教学设计", "培训教师：王建国", "角色：学员", "2026-12-14 09:00~11:00", "回放", "课件",
                "信息化", "培训教师：刘振华", "角色：学员",
                "班级活动", "培训教师：", "角色："), Views.texts(page(3)));
    }

    @Test
    public void scheduleLeadsToFaceToFaceSignInOrLive() {
        openAs(3001);
        // The start-time prefix picks the offline schedule 22, and the tap reaches that row's
        // click listener.
        Views.click(page(1), "2026-12-15 08:30");
        Intent info = shadowOf(detail).getNextStartedActivity();
        Activity offline = open(info);
        // The offline schedule shows its LocationName as the place and offers face-to-face
        // sign-in.
        assertEquals(Arrays.asList("日程详情", "冬训", "活动内容：教学设计", "培训教师：王建国", "时间：2026-12-15 08:30~11:30",
                "地点：201室", "角色：学员", "面授签到"), Views.texts(offline.findViewById(android.R.id.content)));
        Views.click(offline.findViewById(android.R.id.content), "面授签到");
        Intent sign = shadowOf(offline).getNextStartedActivity();
        assertEquals(CampaignNativeSignActivity.class.getName(), sign.getComponent().getClassName());
        // The sign screen gets the offline curriculum schedule, whose SysID is
        // OfflineCurriculumScheduleID 2002 of setting 22, not the setting's own sysID.
        assertEquals(2002, ((EduCurriculumScheduleVirtual) sign.getSerializableExtra("EduCurriculumScheduleVirtual")).getSysID().intValue());

        // The detail activity still holds the pager, so its content page is fetched again for the
        // next tap.
        Views.click(page(1), "2026-12-14 09:00");
        Activity online = open(shadowOf(detail).getNextStartedActivity());
        // Schedule 21 has no LocationName, and its place shows the fixed online text.
        assertTrue(Views.texts(online.findViewById(android.R.id.content)).contains("地点：网络教学"));
        Views.click(online.findViewById(android.R.id.content), "进入直播");
        Intent live = shadowOf(online).getNextStartedActivity();
        assertEquals(AliveTabActivity_ijk.class.getName(), live.getComponent().getClassName());
        // The live screen gets OnlineCurriculumScheduleID 2001 of setting 21.
        assertEquals(2001, ((EduCurriculumScheduleVirtual) live.getSerializableExtra("EduCurriculumScheduleVirtual")).getSysID().intValue());
    }

    /** The role text of each item and, tapping its first schedule, the only-manager / only-trainee flags. */
    private String roles(int userID) {
        StringBuilder roles = new StringBuilder();
        openAs(userID);
        View content = page(1);
        // Each date prefix matches exactly one schedule row, in order schedules 21 and 22 of item
        // 11 and then schedule 23 of item 12.
        for (String schedule : new String[] {"2026-12-14", "2026-12-15", "2026-12-22"}) {
            Views.click(content, schedule);
            // getNextStartedActivity removes the intent from Robolectric's queue, so each tap's
            // intent is read once and in order.
            Intent info = shadowOf(detail).getNextStartedActivity();
            // Each entry is the RoleName, then " M" if OnlyCamGroupManager is set and " T" if
            // OnlyCamTrainee is set, then a bar. An empty RoleName leaves just the bar.
            roles.append(info.getStringExtra("RoleName")).append(info.getBooleanExtra("OnlyCamGroupManager", false) ? " M" : "")
                    .append(info.getBooleanExtra("OnlyCamTrainee", false) ? " T" : "").append("|");
        }
        return roles.toString();
    }

    @Test
    public void rolesAndOnlyManagerOrTraineeAreTheUsersOwnAndOnlyTraineesSeeGrades() {
        // 2002 manages group 32 of schedule 22, and both schedules of item 11 report it as group
        // manager with the only-manager flag. On item 12 it is TrainingAssistant1, a role that
        // carries no flag.
        assertEquals("组管理者 M|组管理者 M|培训助理|", roles(2002));
        assertEquals("学员 T|学员 T|学员 T|", roles(3001));
        // 2001 trains item 11 only, so item 12 gives an empty role and no flags.
        assertEquals("培训者|培训者||", roles(2001));
        // 2003 is the campaign's UndertakeOwner, so each of its roles starts with the owner title,
        // joined to its item role: manager of group 31 on item 11 and trainer on item 12. Holding
        // two roles sets neither only-flag. The detail screen is now 2003's, and its grades page
        // shows only placeholders although 2003 has scores on record, because grades are shown to
        // trainees only.
        assertEquals("活动负责人、组管理者|活动负责人、组管理者|活动负责人、培训者|", roles(2003));

        // 2003 has scores on record, but is no trainee
        assertEquals(Arrays.asList("教学设计", "该活动内容暂无考卷", "该活动内容暂无综合成绩",
                "信息化", "该活动内容暂无考卷", "该活动内容暂无综合成绩",
                "班级活动", "该活动内容暂无考卷", "该活动内容暂无综合成绩"), Views.texts(page(2)));
    }

    private static int icon(View root, String text) {
        // Finds the row by its text, then the type icon beside it in the same parent. The resource
        // the drawable was created from tells which icon was set.
        ImageView image = ((ViewGroup) Views.find(root, text).getParent()).findViewById(R.id.imgAttachmentType);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void filesShowTheirTypeAndOpenOrAreReportedGone() {
        openAs(3001);
        View content = page(1);
        // Attachment types ignore case and a leading dot, so .PPTX gets the ppt icon, while the
        // unknown xyz falls back to the default icon.
        assertEquals(R.drawable.ic_file_ppt, icon(content, "讲义.pptx"));
        assertEquals(R.drawable.ic_file_default, icon(content, "清单"));
        // The 清单 attachment's path is a single space, and tapping it shows a toast instead of
        // opening anything.
        Views.click(content, "清单");
        assertEquals("文件已失效！", ShadowToast.getTextOfLatestToast());

        View review = page(3);
        // Course resources use FileExtensionName: .mp4 gives the video icon, and pdf with no dot
        // gives the pdf icon.
        assertEquals(R.drawable.ic_file_video, icon(review, "回放"));
        assertEquals(R.drawable.ic_file_pdf, icon(review, "课件"));
        Views.click(review, "回放");
        // A resource with a path opens through an ACTION_VIEW intent whose data is the FilePath
        // itself.
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://files.test/r.mp4", view.getData().toString());
        // Counting toasts shows that tapping 课件 raises a new toast, not just the earlier toast
        // that has the same text.
        int toasts = ShadowToast.shownToastCount();
        Views.click(review, "课件");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("文件已失效！", ShadowToast.getTextOfLatestToast());
    }
}
