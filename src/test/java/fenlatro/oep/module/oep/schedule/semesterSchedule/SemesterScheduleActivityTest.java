/*
 * Opens SemesterScheduleActivity with a semester passed in the Intent, signed in as a student, as
 * a teacher under several TYPE extras, or as a trainee. It checks the title, the week column, the
 * 21-cell date grid and the course groups inside cells. Each test starts its own server on DATA,
 * which stop() closes, and open() fixes the order signIn, build with setup(), then idle. Tapping a
 * group must start ScheduleInfoActivity for class courses and ScheduleInfoCampaignActivity for
 * campaign items. The last test checks the tip shown with no semester and with no reachable
 * server.
 */
package fenlatro.oep.module.oep.schedule.semesterSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.EduSemesterVirtual;
import fenlatro.oep.module.oep.campaign.ScheduleInfoCampaignActivity;
import fenlatro.oep.module.oep.schedule.ScheduleInfoActivity;
import standin.StandInServer;

/**
 * Grid positions are days counted from Monday 11-30: position 1 is 12-01, 14 is 12-14 and 16 is
 * 12-16, and 21 cells make three weeks of seven. In DATA, schedule 4 belongs to class 12 and is
 * taught by 201, which lets the class and teacher views differ from the student's.
 */
@RunWith(RobolectricTestRunner.class)
public class SemesterScheduleActivityTest {

    // The semester (see semester()) gives a grid of Mon 11-30 .. Sun 12-20, three weeks.
    private static final String DATA = """
            {"EduSemester": [{"SysID": 5, "SchoolYear": 2026, "SchoolMonthName": "秋季",
                "SemesterBegin": "2026-12-02 08:00:00", "SemesterEnd": "2026-12-19 23:59:59"}],
             "StdStudents": [{"SysID": 101, "UserID": 1001, "ClassID": 11}],
             "EduCourseProperty": [{"SysID": 4, "CourseName": "高等数学"}, {"SysID": 5, "CourseName": "大学英语"},
                                   {"SysID": 6, "CourseName": "C语言"}],
             "EduCurriculumSchedule": [
               {"SysID": 1, "SemesterID": 5, "SchoolDate": "2026-12-14 00:00:00", "ClassStart": "2026-12-14 08:30:00",
                "ClassEnd": "2026-12-14 10:00:00", "CourseID": 4, "ClassID": 11, "TeacherID": 201},
               {"SysID": 2, "SemesterID": 5, "SchoolDate": "2026-12-14 00:00:00", "ClassStart": "2026-12-14 19:00:00",
                "ClassEnd": "2026-12-14 20:30:00", "CourseID": 6, "ClassID": 11, "TeacherID": 202},
               {"SysID": 3, "SemesterID": 5, "SchoolDate": "2026-12-14 00:00:00", "ClassStart": "2026-12-14 08:30:00",
                "ClassEnd": "2026-12-14 10:00:00", "CourseID": 5, "ClassID": 11, "TeacherID": 202},
               {"SysID": 4, "SemesterID": 5, "SchoolDate": "2026-12-01 00:00:00", "ClassStart": "2026-12-01 08:30:00",
                "ClassEnd": "2026-12-01 10:00:00", "CourseID": 5, "ClassID": 12, "TeacherID": 201}],
             "Campaign": [{"sysID": 1, "CampaignName": "教师培训"}],
             "CamItemsInCampaign": [{"sysID": 11, "CampaignID": 1, "ItemName": "课堂教学设计", "TrainerTeacherID": 201}],
             "CamItemsScheduleSettingsInCampaign": [{"sysID": 21, "CampaignID": 1, "ItemsInCampaignID": 11,
                "TraningDate": "2026-12-16 00:00:00", "StartTime": "2026-12-16 09:00:00", "EndTime": "2026-12-16 11:00:00",
                "IsOnline": true, "OnlineCurriculumScheduleID": 2001}],
             "CamGroupings": [{"sysID": 31, "CampaignID": 1, "CamItemsScheduleSettingsInCampaignID": 21}],
             "CamTrainees": [{"sysID": 301, "UserID": 3001}],
             "CamGroupingMembers": [{"CamGroupingID": 31, "RefUserType": 1, "RefUserSysID": 101},
                                    {"CamGroupingID": 31, "RefUserType": 3, "RefUserSysID": 301}]}
            """;
    /**
     * The student is 101 in class 11. Teacher 201 teaches schedules 1 and 4 and trains campaign
     * item 11. Trainee 301 is a member of grouping 31.
     */
    private static final String STUDENT = "{\"UserID\": 1001, \"UserType\": 1, \"UserRefSysID\": 101,"
            + " \"UserInfo\": {\"StdStudents\": {\"SysID\": 101}}}";
    private static final String TEACHER = "{\"UserID\": 2001, \"UserType\": 2, \"UserRefSysID\": 201, \"UserInfo\": {}}";
    private static final String TRAINEE = "{\"UserID\": 3001, \"UserType\": 3, \"UserRefSysID\": 301, \"UserInfo\": {}}";

    /**
     * The server stays null in showsWhyNothingLoaded, which starts none, hence the null check in
     * stop().
     */
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** An Intent with the semester Wed 2026-12-02 08:00 .. Sat 2026-12-19. */
    private static Intent semester() throws Exception {
        // Builds an EduSemesterVirtual matching DATA's EduSemester row under the
        // "EduSemesterVirtual" key; the grid's range comes from its begin and end. Callers chain
        // more putExtra calls onto the returned Intent.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        EduSemesterVirtual s = new EduSemesterVirtual();
        s.setSysID(5);
        s.setSchoolYear(2026);
        s.setSchoolMonthName("秋季");
        s.setSemesterBegin(f.parse("2026-12-02 08:00:00"));
        s.setSemesterEnd(f.parse("2026-12-19 23:59:59"));
        return new Intent().putExtra("EduSemesterVirtual", s);
    }

    /**
     * signIn comes before building so the activity loads for that user, and idle comes after setup
     * so the load has finished before any assertion.
     */
    private static SemesterScheduleActivity open(String user, Intent intent) {
        StandIn.signIn(user);
        SemesterScheduleActivity activity = Robolectric.buildActivity(SemesterScheduleActivity.class, intent).setup().get();
        StandIn.idle();
        return activity;
    }

    /**
     * Takes any Activity so that ScheduleInfoActivity can be read too.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cell of the grid at position (0 = the first Monday). */
    private static View cell(SemesterScheduleActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.lv_data);
        // This works only for positions currently laid out: the holder lookup returns null for
        // others, and itemView would then throw.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The course groups of a cell, one text each. */
    private static List<String> groups(View cell) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = cell.findViewById(R.id.recData);
        // A hidden recData counts as no groups, so an empty cell gives an empty list.
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each group row's tv holds its courses joined by newlines, e.g. "高等数学\n大学英语" for
                // one time slot.
                texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void studentSeesTheSemesterGrid() throws Exception {
        server = StandIn.start(DATA);
        SemesterScheduleActivity activity = open(STUDENT, semester());

        // The title is SchoolYear, then SchoolMonthName, then a fixed suffix.
        assertEquals("2026秋季课程表", text(activity, R.id.tv_title));
        RecyclerView weeks = activity.findViewById(R.id.lv_left);
        // There are three week rows, matching the three grid rows.
        assertEquals(3, weeks.getAdapter().getItemCount());
        assertEquals("三", ((TextView) weeks.getChildAt(2).findViewById(R.id.tv_left)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.lv_data);
        // The grid spans 11-30 to 12-20: 3 weeks × 7 days = 21 cells.
        assertEquals(21, grid.getAdapter().getItemCount());

        TextView monday = cell(activity, 0).findViewById(R.id.time);
        TextView first = cell(activity, 1).findViewById(R.id.time);
        // Cell dates read as MM/dd, and the 11-30 and 12-01 cells are expected in different
        // colours.
        assertEquals("11/30", monday.getText().toString());
        assertEquals("12/01", first.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.red), first.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.blue), monday.getCurrentTextColor());

        // 12-14: two slots, the morning one holding two courses; 12-16: the campaign item; the other class's course is not shown.
        assertEquals(List.of("高等数学\n大学英语", "C语言"), groups(cell(activity, 14)));
        assertEquals(List.of("课堂教学设计"), groups(cell(activity, 16)));
        // 12-01 has only schedule 4, which is class 12's, so the student's cell is empty.
        assertEquals(List.of(), groups(cell(activity, 1)));
    }

    @Test
    public void tappingACourseGroupOpensItsSchedule() throws Exception {
        server = StandIn.start(DATA);
        SemesterScheduleActivity activity = open(STUDENT, semester());

        RecyclerView day = cell(activity, 14).findViewById(R.id.recData);
        // The first group of 12-14 is the 08:30 slot holding schedules 1 and 3.
        day.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("WhereFrom", 0));
        CopyOnWriteArrayList<EduCurriculumScheduleVirtual> group =
                (CopyOnWriteArrayList<EduCurriculumScheduleVirtual>) started.getSerializableExtra("Schedule");
        assertEquals(List.of("高等数学", "大学英语"), group.stream().map(EduCurriculumScheduleVirtual::getCourseName).toList());
        ScheduleInfoActivity info = Robolectric.buildActivity(ScheduleInfoActivity.class, started).setup().get();
        // The info screen built from the started Intent must name 大学英语 in its text.
        assertTrue(text(info, R.id.tvInfo).contains("课程：大学英语"));

        ((RecyclerView) cell(activity, 16).findViewById(R.id.recData)).getChildAt(0).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleInfoCampaignActivity.class.getName(), started.getComponent().getClassName());
        // The campaign screen gets the setting's OnlineCurriculumScheduleID 2001 as the SysID, not
        // the setting's sysID 21.
        assertEquals(Integer.valueOf(2001),
                ((EduCurriculumScheduleVirtual) started.getSerializableExtra("EduCurriculumScheduleVirtual")).getSysID());
    }

    @Test
    public void teacherTypesAndTraineeChooseTheirSchedules() throws Exception {
        server = StandIn.start(DATA);

        // TYPE "1" shows teacher 201's own schedules: schedule 4 on 12-01 even though it is class
        // 12's, schedule 1 on 12-14, and the campaign item 201 trains.
        SemesterScheduleActivity own = open(TEACHER, semester().putExtra("TYPE", "1"));
        assertEquals("2026秋季课程表", text(own, R.id.tv_title));
        assertEquals(List.of("大学英语"), groups(cell(own, 1)));
        assertEquals(List.of("高等数学"), groups(cell(own, 14)));
        assertEquals(List.of("课堂教学设计"), groups(cell(own, 16)));

        // TYPE "2" shows the class given by ClassID, here 12, and uses ClassName as the title.
        SemesterScheduleActivity cls = open(TEACHER,
                semester().putExtra("TYPE", "2").putExtra("ClassID", 12).putExtra("ClassName", "计算机2班"));
        assertEquals("计算机2班", text(cls, R.id.tv_title));
        assertEquals(List.of("大学英语"), groups(cell(cls, 1)));

        // The teaching team: every schedule of the courses teacher 201 gives; no campaign schedules.
        SemesterScheduleActivity team = open(TEACHER, semester().putExtra("TYPE", "4"));
        assertEquals("2026秋季教学团队课程表", text(team, R.id.tv_title));
        // Course 5 is taught by 201 in schedule 4, so the team view also takes schedule 3 (teacher
        // 202). Course 6, given only by 202, is left out of the 12-14 cell.
        assertEquals(List.of("高等数学\n大学英语"), groups(cell(team, 14)));
        assertEquals(List.of(), groups(cell(team, 16)));

        SemesterScheduleActivity course = open(TEACHER,
                semester().putExtra("TYPE", "5").putExtra("CourseID", "6").putExtra("CourseName", "C语言"));
        assertEquals("2026秋季C语言课程表", text(course, R.id.tv_title));
        assertEquals(List.of("C语言"), groups(cell(course, 14)));

        SemesterScheduleActivity trainee = open(TRAINEE, semester());
        // The trainee sees only campaign items, never class schedules.
        assertEquals(List.of(), groups(cell(trainee, 14)));
        assertEquals(List.of("课堂教学设计"), groups(cell(trainee, 16)));
    }

    @Test
    public void showsWhyNothingLoaded() throws Exception {
        SemesterScheduleActivity noSemester = open(STUDENT, new Intent());
        // Without the semester extra, the tip says data could not be fetched and suggests there
        // may be no current semester schedule.
        assertEquals("获取数据错误,也许是因为没有当前学期排课", text(noSemester, R.id.tv_tip));

        int closedPort;
        // Port 0 binds a free port, and try-with-resources closes it again, leaving a local port
        // with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Points the app at that port so loading the schedule fails.
        StandIn.useServer("http://127.0.0.1:" + closedPort + "/api/");
        SemesterScheduleActivity down = open(STUDENT, semester());
        assertEquals(View.VISIBLE, down.findViewById(R.id.tv_tip).getVisibility());
        // The failed read must show the tip visibly with the read-failure text.
        assertEquals("读取数据失败", text(down, R.id.tv_tip));
    }
}
