/*
 * Checks EduCurriculumScheduleBLL end to end against a StandInServer loaded with DATA. Each test
 * starts a fresh server and stops it afterwards. Each test compares the SysIDs of the returned
 * rows, in order, through ids, so both filtering and ordering count. Campaign schedules reach a
 * person only through CamGroupingMembers of the CamGroupings on their schedule setting.
 */
package fenlatro.oep.bll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenlatro.oep.StandIn;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.PagingInfo;
import standin.StandInServer;

/**
 * EduCurriculumScheduleBLL's public calls through EduCurriculumScheduleDAL to the in-process stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EduCurriculumScheduleBLLTest {

    // Class 11 (student 101): 901 in semester 1, 1001 and 1002 in semester 2; 1003 is class 12's.
    // Campaign schedules 2001, 2002 (trainee 301) and 2003 (student 101), all trained by teacher 201.
    private static final String DATA = """
            {"EduSemester": [{"SysID": 1, "SemesterBegin": "2026-03-01 00:00:00", "SemesterEnd": "2026-07-31 23:59:59"},
              {"SysID": 2, "SemesterBegin": "2026-09-01 00:00:00", "SemesterEnd": "2027-01-31 23:59:59"}],
             "StdStudents": [{"SysID": 101, "StudentName": "张小明", "ClassID": 11}],
             "CamTrainees": [{"sysID": 301, "TraineeName": "陈思远"}],
             "EduCourseProperty": [{"SysID": 4, "CourseName": "高等数学"}, {"SysID": 5, "CourseName": "大学英语"}],
             "EduCurriculumSchedule": [
              {"SysID": 901, "SemesterID": 1, "SchoolDate": "2026-04-08 00:00:00", "ClassStart": "2026-04-08 08:30:00", "CourseID": 4, "ClassID": 11, "TeacherID": 201},
              {"SysID": 1001, "SemesterID": 2, "SchoolDate": "2026-12-14 00:00:00", "ClassStart": "2026-12-14 08:30:00", "CourseID": 4, "ClassID": 11, "TeacherID": 201},
              {"SysID": 1002, "SemesterID": 2, "SchoolDate": "2026-12-15 00:00:00", "ClassStart": "2026-12-15 19:00:00", "CourseID": 5, "ClassID": 11, "TeacherID": 202, "IsOnline": true},
              {"SysID": 1003, "SemesterID": 2, "SchoolDate": "2026-12-21 00:00:00", "ClassStart": "2026-12-21 08:30:00", "CourseID": 4, "ClassID": 12, "TeacherID": 201}],
             "Campaign": [{"sysID": 1, "CampaignName": "教师培训"}],
             "CamItemsInCampaign": [{"sysID": 11, "CampaignID": 1, "ItemName": "信息化教学", "TrainerTeacherID": 201}],
             "CamItemsScheduleSettingsInCampaign": [
              {"sysID": 21, "CampaignID": 1, "ItemsInCampaignID": 11, "TraningDate": "2026-12-14 00:00:00", "StartTime": "2026-12-14 09:00:00", "IsOnline": true, "OnlineCurriculumScheduleID": 2001},
              {"sysID": 22, "CampaignID": 1, "ItemsInCampaignID": 11, "TraningDate": "2026-12-22 00:00:00", "StartTime": "2026-12-22 14:00:00", "IsOffline": true, "OfflineCurriculumScheduleID": 2002, "LocationName": "培训中心201室"},
              {"sysID": 23, "CampaignID": 1, "ItemsInCampaignID": 11, "TraningDate": "2027-01-08 00:00:00", "StartTime": "2027-01-08 09:00:00", "IsOnline": true, "OnlineCurriculumScheduleID": 2003}],
             "CamGroupings": [{"sysID": 31, "CamItemsScheduleSettingsInCampaignID": 21}, {"sysID": 32, "CamItemsScheduleSettingsInCampaignID": 22},
              {"sysID": 33, "CamItemsScheduleSettingsInCampaignID": 23}],
             "CamGroupingMembers": [{"CamGroupingID": 31, "RefUserType": "3", "RefUserSysID": 301},
              {"CamGroupingID": 32, "RefUserType": "3", "RefUserSysID": 301}, {"CamGroupingID": 33, "RefUserType": "1", "RefUserSysID": 101}]}""";

    private final EduCurriculumScheduleBLL bll = new EduCurriculumScheduleBLL();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Starting the server also points the app at it, so this must run before the first BLL
        // call.
        server = StandIn.start(DATA);
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next test's server binds a new free port.
        server.stop();
    }

    @Test
    public void answersClassTeacherStudentAndCampaignQueries() throws Exception {
        // Semester 2 and class 11 leave 1001 and 1002. 901 is in semester 1, and 1003 belongs to
        // class 12.
        assertEquals(List.of(1001, 1002), ids(bll.GetClassCurriculumScheduleAllListWhere("2", "11", null, null)));
        // For teacher 201 from the given start, 901 is too early and 1002 belongs to teacher 202.
        // That leaves 1001 and 1003 on page 1 of size 10.
        assertEquals(List.of(1001, 1003), ids(bll.GetTeacherCurriculumSchedulePageListWhere("201", date("2026-12-01 00:00:00"), null, 1, 10)));
        // Student 101 is matched through ClassID 11, so only class 11's schedules within the range
        // come back, and 901 falls before it.
        assertEquals(List.of(1001, 1002), ids(bll.GetStudentCurriculumScheduleAllListWhere("101", date("2026-12-01 00:00:00"), date("2026-12-31 23:59:59"), (Boolean) null)));
        // Trainee 301 belongs to groups 31 and 32. Their settings 21 and 22 point at 2001 as an
        // online schedule and 2002 as an offline one. Group 33 holds only student 101.
        assertEquals(List.of(2001, 2002), ids(bll.GetStudentCampaignScheduleAllListWhere(null, 301, null, null, null)));
        // The detail joins CourseID 5 to its EduCourseProperty row to get the course name.
        assertEquals("大学英语", bll.GetCurriculumScheduleDetail("1002").getCourseName());
        // Campaign schedule 2002 is found through setting 22's OfflineCurriculumScheduleID. It
        // carries ItemName from item 11 and LocationName from the setting.
        EduCurriculumScheduleVirtual campaign = bll.GetCampaignCurriculumScheduleDetail(2002);
        assertEquals("信息化教学 培训中心201室", campaign.getItemName() + " " + campaign.getLocationName());
    }

    /** A semester id that is not a positive number is sent as "": the query answers for every semester. */
    @Test
    public void semesterIdThatIsNotPositiveIsSentEmpty() {
        // Each bad value, null included, must act like no semester: student 101 gets all three
        // class 11 schedules and trainee 301 gets both campaigns. The value doubles as the
        // assertion message, so a failure names it.
        for (String bad : Arrays.asList("abc", "0", "-3", null)) {
            assertEquals(bad, List.of(901, 1001, 1002), ids(bll.GetStudentCurriculumScheduleAllListWhere(bad, "101", null, null, null)));
            assertEquals(bad, List.of(2001, 2002), ids(bll.GetStudentCampaignScheduleAllListWhere(bad, 301, null, null, null)));
            // With no teacher given, all three campaign schedules come back.
            assertEquals(bad, List.of(2001, 2002, 2003), ids(bll.GetTeacherCampaignScheduleAllListWhere(null, bad, null, null, null, null)));
        }
        // A valid id filters again. Semester 1 holds only 901 and none of the campaign schedules,
        // so both campaign lists are empty.
        assertEquals(List.of(901), ids(bll.GetStudentCurriculumScheduleAllListWhere("1", "101", null, null, null)));
        assertEquals(List.of(), ids(bll.GetStudentCampaignScheduleAllListWhere("1", 301, null, null, null)));
        assertEquals(List.of(), ids(bll.GetTeacherCampaignScheduleAllListWhere(null, "1", null, null, null, null)));
    }

    @Test
    public void callersMapWinsOverFixedKeys() {
        // The caller's TeacherID 202 replaces the teacher argument 201, so the String and int
        // overloads both give only 1002.
        HashMap<String, Object> teacher202 = new HashMap<>();
        teacher202.put("TeacherID", "202");
        assertEquals(List.of(1002), ids(bll.GetTeacherCurriculumScheduleAllListWhere(teacher202, "201", null, null, (Date) null)));
        assertEquals(List.of(1002), ids(bll.GetTeacherCurriculumScheduleAllListWhere(teacher202, 201, null, null, null)));
        HashMap<String, Object> semester1 = new HashMap<>();
        semester1.put("SemesterID", "1");
        // The map's SemesterID 1 takes precedence over the argument, and semester 1 holds only
        // 901.
        assertEquals(List.of(901), ids(bll.GetTeacherCurriculumScheduleAllListWhere(semester1, "2", null, null, (Boolean) null)));
    }

    @Test
    public void traineeIdIsSentEvenWhenNullAndDatesAreOptional() throws Exception {
        // a null TraineeID names no trainee: no schedules, where a query with no person gives them all
        assertEquals(List.of(), ids(bll.GetStudentCampaignScheduleAllListWhere(null, (Integer) null, null, null, null)));
        // The paged overload sends the null TraineeID as well, so its page content is empty too.
        assertEquals(List.of(), ids(bll.GetStudentCampaignSchedulePageListWhere(null, (Integer) null, null, null, null, 1, 10).getContent()));
        // An empty map sends no TraineeID key at all, and every campaign schedule comes back.
        assertEquals(List.of(2001, 2002, 2003), ids(bll.GetStudentCampaignScheduleAllListWhere(new HashMap<String, Object>())));

        // The first date is a lower bound, so only 2002 of trainee 301's two schedules starts
        // after it. The second date is an upper bound, leaving 2001.
        assertEquals(List.of(2002), ids(bll.GetStudentCampaignScheduleAllListWhere(null, 301, date("2026-12-20 00:00:00"), null, null)));
        assertEquals(List.of(2001), ids(bll.GetStudentCampaignScheduleAllListWhere(null, 301, null, date("2026-12-20 00:00:00"), null)));
    }

    @Test
    public void teacherCampaignPageTakesPageSizeBeforePageIndexAndNullPageGivesNull() throws Exception {
        // Page size 2 at index 1 gives the first two schedules, and size 1 at index 3 gives the
        // third, so pages count from 1.
        assertEquals(List.of(2001, 2002), ids(bll.GetTeacherCampaignSchedulePageListWhere("201", 0, null, null, 2, 1)));
        assertEquals(List.of(2003), ids(bll.GetTeacherCampaignSchedulePageListWhere("201", 0, null, null, 1, 3)));
        HashMap<String, Object> teacher = new HashMap<>();
        teacher.put("TeacherID", "201");
        // The map overload also takes the size before the index. The page reports index 1, size 2
        // and a total of 3 across all pages.
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> page = bll.GetTeacherCampaignSchedulePageListWhere(teacher, 2, 1);
        assertEquals(List.of(1, 2, 3), List.of(page.getPageIndex(), page.getPageSize(), page.getTotalCount()));

        // no answer from the service: the page overloads give null
        StandIn.useServer("http://127.0.0.1:" + server.getPort() + "/none/");
        assertNull(bll.GetTeacherCampaignSchedulePageListWhere("201", 0, null, null, 2, 1));
        assertNull(bll.GetStudentCurriculumSchedulePageListWhere("101", null, null, 1, 10));
        assertNull(bll.GetStudentCampaignSchedulePageListWhere(301, null, null, 1, 10));
    }

    private static Date date(String text) throws Exception {
        // Parses in local time, using the same text format as DATA.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
    }

    /**
     * Collects each row's SysID in the order returned, so comparisons also check the order.
     */
    private static List<Integer> ids(List<EduCurriculumScheduleVirtual> rows) {
        List<Integer> ids = new ArrayList<>();
        for (EduCurriculumScheduleVirtual row : rows) {
            ids.add(row.getSysID());
        }
        return ids;
    }
}
