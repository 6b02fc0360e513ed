/*
 * Tests the campaign list and the description page of a campaign's detail screen against StandIn
 * data built in setUp. The campaign dates are computed relative to today, so each status label is
 * fixed whenever the test runs. The list is opened as the signed-in teacher, and a tap is followed
 * through the started intent into the detail screen. The first fragment of the detail's pager is
 * read as the description page.
 */
package fenlatro.oep.module.oep.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
import fenlatro.oep.module.oep.campaign.campaignDetail.CampaignDetailActivity;
import standin.StandInServer;

/** The campaign list and a campaign's description page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h3000dp")
public class CampaignActivityTest {

    /**
     * UserRefSysID 201 is the teacher row that each item names as trainer and that campaign 2's
     * UndertakeOwner 2001 points at by UserID.
     */
    private static final String TEACHER = """
            {"UserID": 2001, "UserType": 2, "UserRefSysID": 201, "UserName": "王建国", "UserInfo": {}}""";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // campaign 1 ends today (still 进行中), 2 starts tomorrow, 3 ended yesterday
        String data = """
                {"EduTeachers": [
                  {"SysID": 201, "TeacherCode": "T1", "TeacherName": "王建国", "UserID": 2001},
                  {"SysID": 203, "TeacherCode": "T3", "TeacherName": "刘振华", "UserID": 2003}],
                 "Campaign": [
                  {"sysID": 1, "CampaignCode": "HD-1", "CampaignName": "冬训", "CampaignCategoryName": "教师培训",
                   "HostName": "教务处", "UndertakeOwner": 2003, "CampaignReception": "刘振华", "CampaignContact": "0757-1",
                   "Description": "线上线下结合", "PlanStartDate": "%1$s", "PlanEndDate": "%2$s"},
                  {"sysID": 2, "CampaignCode": "HD-2", "CampaignName": "春训", "HostName": "学工部", "UndertakeOwner": 2001,
                   "Description": "", "PlanStartDate": "%3$s", "PlanEndDate": "%3$s"},
                  {"sysID": 3, "CampaignCode": "HD-3", "CampaignName": "秋训", "UndertakeOwner": 2003,
                   "PlanStartDate": "%1$s", "PlanEndDate": "%4$s"}],
                 "CamItemsInCampaign": [
                  {"sysID": 11, "CampaignID": 1, "ItemName": "教学设计", "TrainerTeacherID": 201},
                  {"sysID": 12, "CampaignID": 2, "ItemName": "班级管理", "TrainerTeacherID": 201},
                  {"sysID": 13, "CampaignID": 3, "ItemName": "课程思政", "TrainerTeacherID": 201}],
                 "CamAttachments": [
                  {"CampaignID": 1, "FileName": "参考.pdf", "AttachmentPath": "", "CategoryName": "参考文献", "CategorySortCode": "02", "SortCode": 1},
                  {"CampaignID": 1, "FileName": "通知.pdf", "AttachmentPath": "http://files.test/notice.pdf", "SortCode": 2},
                  {"CampaignID": 1, "FileName": "课例.mp4", "AttachmentPath": "http://files.test/b.mp4", "CategoryName": "培训资料", "CategorySortCode": "01", "SortCode": 2},
                  {"CampaignID": 1, "FileName": "日程.docx", "AttachmentPath": "http://files.test/agenda.docx", "SortCode": 1},
                  {"CampaignID": 1, "FileName": "模板.docx", "AttachmentPath": "http://files.test/a.docx", "CategoryName": "培训资料", "CategorySortCode": "01", "SortCode": 1},
                  {"CampaignID": 1, "ItemsInCampaignID": 11, "FileName": "讲义.pptx", "AttachmentPath": "http://files.test/c.pptx", "SortCode": 0}]}
                """.formatted(day(-10), day(0), day(1), day(-1));
        server = StandIn.start(data);
        StandIn.signIn(TEACHER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String day(int fromToday) {
        // Calendar.add rolls months and years over, so offsets near a month end still give valid
        // dates at midnight.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(c.getTime());
    }

    private static String date(int fromToday) {
        // The first 10 characters are the yyyy-MM-dd part the screens display.
        return day(fromToday).substring(0, 10);
    }

    /** The description page of the detail screen opened as the list opens it. */
    private static View descriptionPage(Intent intent) {
        CampaignDetailActivity detail = Robolectric.buildActivity(CampaignDetailActivity.class, intent).setup().get();
        StandIn.idle();
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // Fragment 0 of the pager's adapter is the description page; its view exists only after
        // setup and idle.
        return ((FragmentAdapter) pager.getAdapter()).getItem(0).getView();
    }

    private static View descriptionPage(int campaignID) {
        // Carries only CampaignID, the one extra the detail screen is opened with here.
        return descriptionPage(new Intent(RuntimeEnvironment.getApplication(), CampaignDetailActivity.class)
                .putExtra("CampaignID", campaignID));
    }

    @Test
    public void listsTheUsersCampaignsAndOpensOnesDescription() {
        CampaignActivity list = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        StandIn.idle();

        List<String> texts = Views.texts(list.findViewById(R.id.recyclerView));
        // Every campaign has an item trained by teacher 201, so each shows 培训者; campaign 2's owner
        // is this user as well. The owner is resolved from UserID 2003 or 2001. A missing host or
        // phone leaves the text empty after the colon.
        assertEquals(Arrays.asList(
                "冬训（进行中）", "活动编码：HD-1", "主办方：教务处", "活动负责人：刘振华",
                "时间：" + date(-10) + "~" + date(0), "角色：培训者", "活动联系电话：0757-1",
                "春训（未开始）", "活动编码：HD-2", "主办方：学工部", "活动负责人：王建国",
                "时间：" + date(1) + "~" + date(1), "角色：活动负责人、培训者", "活动联系电话：",
                "秋训（已结束）", "活动编码：HD-3", "主办方：", "活动负责人：刘振华",
                "时间：" + date(-10) + "~" + date(-1), "角色：培训者", "活动联系电话："), texts);

        Views.click(list.findViewById(R.id.recyclerView), "冬训");
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(CampaignDetailActivity.class.getName(), started.getComponent().getClassName());
        View page = descriptionPage(started);

        // attachments: those without a category by SortCode, then each category (by CategorySortCode)
        // under its header; the item's own attachment (讲义) is left out
        assertEquals(Arrays.asList("编号：HD-1", "类型：教师培训", "主办方：教务处", "活动负责人：刘振华",
                "时间：" + date(-10) + "至" + date(0), "活动联系人：刘振华", "活动联系电话：0757-1",
                "活动简介", "线上线下结合", "资源列表",
                "日程.docx", "通知.pdf", "培训资料", "模板.docx", "课例.mp4", "参考文献", "参考.pdf"), Views.texts(page));
    }

    @Test
    public void attachmentOpensInItsViewerOrIsReportedGone() {
        View page = descriptionPage(1);

        Views.click(page, "通知.pdf");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://files.test/notice.pdf", view.getData().toString());
        // The MIME type follows the .pdf extension of the file name.
        assertEquals("application/pdf", view.getType());

        Views.click(page, "参考.pdf");
        // 参考.pdf has an empty AttachmentPath, so no viewer is started and a toast is shown
        // instead.
        assertEquals("文件已失效！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void campaignWithoutDescriptionOrAttachmentsSaysSo() {
        // Campaign 2 has an empty Description and no attachments, so both placeholders appear;
        // campaign 1's files must not leak in.
        List<String> texts = Views.texts(descriptionPage(2));

        assertTrue(texts.contains("该活动暂无活动简介"));
        assertTrue(texts.contains("该活动暂无资源列表数据"));
        assertFalse(texts.contains("日程.docx"));
    }
}
