/*
 * Drives the learning-situations screen end to end. Each test builds JSON rows for the StandIn
 * server, signs a student in, builds the activity and reads back the visible texts of each
 * section. BASE supplies the student, the majoring rule and a semester spanning every day, so the
 * current term is always 2026/9. open stores the started server in the field that tearDown stops.
 * The texts helper lays the window out first, so that list rows exist, and then walks the view
 * tree depth-first.
 */
package fenlatro.oep.module.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import fenlatro.oep.utils.CommonHelper;
import standin.StandInServer;

/** A student's study progress, from the stand-in through the BLLs and DALs to the screen. */
@RunWith(RobolectricTestRunner.class)
public class LearningSituationsScreenTest {

    /** Student 101 (enrolled 2025/9) in rule 1; the current school term (any day) is 2026/9. */
    private static final String BASE = """
            "StdStudents": [{"SysID": 101, "MajoringRuleID": 1}, {"SysID": 102, "MajoringRuleID": 2}],
            "EduMajoringRule": [{"SysID": 1, "MajoringRuleName": "计算机应用技术（专科）", "MajoringRuleEnrolYear": 2025,
                                 "MajoringRuleEnrolMonth": 9, "MajoringRuleMinGraduateGrades": 10.0}],
            "EduSemester": [{"SchoolYear": 2026, "SchoolMonth": 9, "SemesterBegin": "2000-01-01 00:00:00",
                             "SemesterEnd": "2099-12-31 23:59:59"}],
            """;

    /**
     * Set by open or by a restart inside a test; it stays null in tests that never start a server.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // The null check covers schoolTermCountsHalfYearsFromEnrolment, which starts no server.
        if (server != null) server.stop();
    }

    @Test
    public void showsProgressTermsAndOpensACourse() throws Exception {
        // BASE ends with a comma and lacks the opening brace, which open's caller prepends. course
        // arguments are id, code, name, credit, nature, kickoff year and kickoff month.
        String data = BASE + """
                "EduCourseProperty": [%s, %s, %s, %s, %s],
                "EduStudentEnrollCourses": [{"StudentID": 101, "CourseID": 1}, {"StudentID": 101, "CourseID": 2},
                    {"StudentID": 101, "CourseID": 3}, {"StudentID": 101, "CourseID": 4}, {"StudentID": 101, "CourseID": 5}],
                "EduExamResults": [{"SysID": 7, "StudentID": 101, "CourseID": 1, "OverallGrade": 85},
                    {"SysID": 8, "StudentID": 101, "CourseID": 2, "OverallGrade": 45},
                    {"SysID": 9, "StudentID": 101, "CourseID": 2, "OverallGrade": 52},
                    {"SysID": 10, "StudentID": 101, "CourseID": 3, "OverallGrade": 78}],
                "EduStudentExams": [{"StudentID": 101, "CourseID": 2, "ExamResultsCPSStatus": 2},
                    {"StudentID": 101, "CourseID": 2, "ExamResultsApply": 1}, {"StudentID": 101, "CourseID": 4}]
                }""".formatted(course(1, "11", "计算机应用基础", 4, "必修", 2025, 9),
                course(2, "12", "高等数学", 4, "必修", 2026, 3), course(3, "13", "大学英语", 3, "选修", 2026, 3),
                course(4, "14", "数据结构", 4, "必修", 2026, 9), course(5, "15", "数码摄影基础", 2, "选修", 2026, 9));
        LearningSituationsActivity activity = open("{" + data);

        assertEquals(List.of("计算机应用技术（专科）"), texts(activity, R.id.tvMajoringRuleName));
        // Earned credits are 7: course 1 (85, 4 credits) plus course 3 (78, 3 credits). Course 2's
        // best grade of 52 does not count. Required credits total 12 (courses 1, 2 and 4), of
        // which 4 are earned. Electives total 5 (courses 3 and 5), of which 3 are earned. The 10.0
        // comes from MajoringRuleMinGraduateGrades.
        assertEquals(List.of("成绩进度", "已获取/最低毕业学分", "7.0/10.0", "已获取/必修总学分", "4.0/12.0",
                "已获取/选修开设学分", "3.0/5.0", "已获取/补修课总学分", "0.0/0.0"), texts(activity, R.id.llLearningScore));
        // Enrolment 2025/9 and school term 2026/9 make term 3. Courses 4 and 5 start in 2026/9;
        // the required one is listed first.
        assertEquals(List.of("当前学期", "(第3学期)", "必", "数据结构(14)", "学分：4.0分　　报考次数：0",
                "选", "数码摄影基础(15)", "学分：2.0分　　报考次数：0"), texts(activity, R.id.llCurSemester));
        // Course 2 (term 2, 2026/3) has grades 45 and 52 and shows the higher. Its two exam rows
        // carry a CPS status or an apply flag, giving 2. Course 4's bare row gives 0.
        assertEquals(List.of("之前未修", "第2学期", "必", "高等数学(12)", "52分", "学分：4.0分　　报考次数：2"),
                texts(activity, R.id.llUndoneCourse));
        // Terms run newest first. The failed course is tagged 不及格 while passed ones show 占; course
        // 5, with no result, is absent.
        assertEquals(List.of("学习情况统计", "第2学期", "必", "高等数学(12)", "52分", "不及格", "学分：4.0分　　报考次数：2",
                "选", "大学英语(13)", "78分", "占", "学分：3.0分　　报考次数：0", "第1学期", "必", "计算机应用基础(11)", "85分", "占",
                "学分：4.0分　　报考次数：0"), texts(activity, R.id.llLearningSituationsTotal));
        // A failing grade is drawn in red and a passing one in green.
        assertEquals(Color.parseColor("#FF3852"), find(activity.findViewById(R.id.llUndoneCourse), "52分").getCurrentTextColor());
        assertEquals(Color.parseColor("#22AC38"), find(activity.findViewById(R.id.llLearningSituationsTotal), "85分").getCurrentTextColor());

        // Tapping the unfinished course opens its details with the ids of its best exam result.
        ((View) find(activity.findViewById(R.id.llUndoneCourse), "高等数学(12)").getParent().getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearningSituationsInfoActivity.class.getName(), opened.getComponent().getClassName());
        // ExamResultID 9 is the 52 result. SysID 8 holds the lower 45, so the id sent is that of
        // the best grade.
        assertEquals(List.of(9, 2, 101), List.of(opened.getIntExtra("ExamResultID", 0),
                opened.getIntExtra("CourseID", 0), opened.getIntExtra("StudentID", 0)));

        // Pull-to-refresh loads again: the course is passed now, so nothing earlier is left unfinished.
        server.stop();
        // Raising 52 to 60 passes course 2. The undone section empties and the total becomes 7 + 4
        // = 11.
        server = StandIn.start("{" + data.replace("\"OverallGrade\": 52", "\"OverallGrade\": 60"));
        activity.onRefresh();
        StandIn.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.llUndoneCourse).getVisibility());
        assertEquals("11.0/10.0", texts(activity, R.id.llLearningScore).get(2));
        // The passed course now shows 占 in the slot 不及格 held, so element 6 is still its credit
        // line, and the exam count stays 2.
        assertEquals("学分：4.0分　　报考次数：2", texts(activity, R.id.llLearningSituationsTotal).get(6));
    }

    /**
     * Expected order: required before elective before no nature, and within each by numeric code,
     * so 9 comes before 10 and 5 before 31. Course 7 is not enrolled, course 8 has kickoff 0/0,
     * course 9 starts in 2027/3 after the current term, and course 6 is passed with 90.
     */
    @Test
    public void splitsCurrentAndEarlierTermsAndOrdersByNatureAndCode() throws Exception {
        // Current term: required / elective / other mixed, codes out of order (numbers, not text). Earlier: one
        // finished, one unfinished, one not enrolled, one enrolled without kickoff (term 0); one enrolled for later.
        String data = BASE + """
                "EduCourseProperty": [%s, %s, %s, %s, %s, %s, %s, %s, %s, %s],
                "EduStudentEnrollCourses": [{"StudentID": 101, "CourseID": 1}, {"StudentID": 101, "CourseID": 2},
                    {"StudentID": 101, "CourseID": 3}, {"StudentID": 101, "CourseID": 4}, {"StudentID": 101, "CourseID": 5},
                    {"StudentID": 101, "CourseID": 6}, {"StudentID": 101, "CourseID": 8}, {"StudentID": 101, "CourseID": 9},
                    {"StudentID": 101, "CourseID": 10}],
                "EduExamResults": [{"StudentID": 101, "CourseID": 6, "OverallGrade": 90}]
                }""".formatted(course(1, "1", "实训", 1, null, 2026, 9), course(2, "31", "选修乙", 2, "选修", 2026, 9),
                course(3, "10", "必修乙", 2, "必修", 2026, 9), course(4, "5", "选修甲", 2, "选修", 2026, 9),
                course(5, "9", "必修甲", 2, "必修", 2026, 9), course(6, "40", "已修课", 2, "必修", 2025, 9),
                course(7, "41", "未报课", 2, "必修", 2025, 9), course(8, "42", "无开课期", 2, "选修", 0, 0),
                course(9, "43", "下学期课", 2, "必修", 2027, 3), course(10, "44", "未修课", 2, "必修", 2026, 3));
        LearningSituationsActivity activity = open("{" + data);

        assertEquals(List.of("(第3学期)", "必修甲(9)", "必修乙(10)", "选修甲(5)", "选修乙(31)", "实训(1)"),
                names(texts(activity, R.id.llCurSemester)));
        // Earlier unfinished = enrolled earlier minus finished; the term-0 one is among them but in no term block.
        assertEquals(List.of("第2学期", "未修课(44)"), names(texts(activity, R.id.llUndoneCourse)));
        assertEquals(List.of("第2学期", "未修课(44)", "第1学期", "已修课(40)"),
                names(texts(activity, R.id.llLearningSituationsTotal)));

        // A student with no courses sees the course sections hidden.
        StandIn.signIn(user(102, false));
        LearningSituationsActivity empty = Robolectric.buildActivity(LearningSituationsActivity.class).setup().get();
        StandIn.idle();
        for (int id : new int[]{R.id.tvMajoringRuleName, R.id.llCurSemester, R.id.llUndoneCourse, R.id.llLearningSituationsTotal}) {
            assertEquals(View.GONE, empty.findViewById(id).getVisibility());
        }
    }

    @Test
    public void sumsCreditsByNature() throws Exception {
        // Required 4 of 8; electives open only with a kickoff year and month: 3 (the 0/0 one, though passed, is
        // not); repairs by a leading or trailing '#': 2 of 4; every finished course counts in the total: 12 of 10.
        String data = BASE + """
                "EduCourseProperty": [%s, %s, %s, %s, %s, %s, %s],
                "EduStudentEnrollCourses": [{"StudentID": 101, "CourseID": 1}, {"StudentID": 101, "CourseID": 2},
                    {"StudentID": 101, "CourseID": 3}, {"StudentID": 101, "CourseID": 4}, {"StudentID": 101, "CourseID": 5},
                    {"StudentID": 101, "CourseID": 6}, {"StudentID": 101, "CourseID": 7}],
                "EduExamResults": [{"StudentID": 101, "CourseID": 1, "OverallGrade": 60},
                    {"StudentID": 101, "CourseID": 3, "OverallGrade": 70}, {"StudentID": 101, "CourseID": 4, "OverallGrade": 70},
                    {"StudentID": 101, "CourseID": 6, "OverallGrade": 70}, {"StudentID": 101, "CourseID": 7, "OverallGrade": 70}]
                }""".formatted(course(1, "1", "必修甲", 4, "必修", 2025, 9), course(2, "2", "必修乙", 4, "必修", 2026, 3),
                course(3, "3", "选修甲", 3, "选修", 2026, 3), course(4, "4", "选修乙", 2, "选修", 0, 0),
                course(5, "5", "#补修甲", 2, null, 2026, 3), course(6, "6", "补修乙#", 2, null, 2026, 3),
                course(7, "7", "军训", 1, null, 2025, 9));
        LearningSituationsActivity activity = open("{" + data);

        // The total of 12 counts every passed course: 4 (course 1), 3, 2, 2 and 1 (courses 3, 4, 6
        // and 7). Required is 4 of 8 (courses 1 and 2). Elective is 3 of 3 because course 4's 0/0
        // kickoff keeps it out. Repairs is 2 of 4, counting only course 6 as passed.
        assertEquals(List.of("12.0/10.0", "4.0/8.0", "3.0/3.0", "2.0/4.0"), scores(activity));
        View totalBar = ((ViewGroup) activity.findViewById(R.id.recLearningScore)).getChildAt(0).findViewById(R.id.lineProView);
        // The bar's progress field, read by reflection, is 10.0 even though 12 credits were
        // earned.
        assertEquals(10.0, (double) ReflectionHelpers.getField(totalBar, "progress"), 0);

        // The repairs bar is shown only to a student who must take repairs.
        StandIn.signIn(user(101, false));
        LearningSituationsActivity other = Robolectric.buildActivity(LearningSituationsActivity.class).setup().get();
        StandIn.idle();
        // user(101, false) clears IsRepairsRequest, and the fourth value disappears.
        assertEquals(List.of("12.0/10.0", "4.0/8.0", "3.0/3.0"), scores(other));
    }

    @Test
    public void schoolTermCountsHalfYearsFromEnrolment() {
        // Terms count half-years from enrolment: 2025/9 to 2026/1 is still term 1 and 2026/3 is
        // term 2. A date before enrolment, a 0/0 date or a null year gives 0.
        assertEquals(1, CommonHelper.GetSchoolTerm(2025, 9, 2025, 9));
        assertEquals(1, CommonHelper.GetSchoolTerm(2025, 9, 2026, 1));
        assertEquals(2, CommonHelper.GetSchoolTerm(2025, 9, 2026, 3));
        assertEquals(3, CommonHelper.GetSchoolTerm(2025, 9, 2026, 9));
        assertEquals(2, CommonHelper.GetSchoolTerm(2026, 3, 2026, 9));
        assertEquals(0, CommonHelper.GetSchoolTerm(2025, 9, 2025, 3));
        assertEquals(0, CommonHelper.GetSchoolTerm(2025, 9, 0, 0));
        assertEquals(0, CommonHelper.GetSchoolTerm(2025, 9, null, 9));
    }

    // ---- helpers ----

    private static String course(int id, String code, String name, double credit, String nature, int year, int month) {
        // When the nature is null, the key is left out entirely rather than sent as null. The
        // credit goes through %s, so 4 is written as 4.0.
        return ("{\"SysID\": %d, \"CourseCode\": \"%s\", \"CourseName\": \"%s\", \"CourseCredit\": %s, %s"
                + "\"CourseRelatedToModuleRuleActualKickoffYear\": %d, \"CourseRelatedToModuleRuleActualKickoffMonth\": %d,"
                + " \"MajoringRuleID\": 1, \"ModuleRuleID\": 1}").formatted(id, code, name, credit,
                nature == null ? "" : "\"CourseNaturePickListItem1\": \"" + nature + "\", ", year, month);
    }

    private static String user(int id, boolean repairs) {
        // Builds a student login (UserType 1) whose record carries the repairs flag and enrolment
        // 2025/9.
        return ("{\"UserID\": 1, \"UserType\": 1, \"UserRefSysID\": %d, \"UserInfo\": {\"StdStudents\": "
                + "{\"SysID\": %d, \"IsRepairsRequest\": %s, \"EnrolYear\": 2025, \"EnrolMonth\": 9}}}").formatted(id, id, repairs);
    }

    /**
     * The server must be running and a user signed in before the activity is built, because its
     * load runs during setup.
     */
    private LearningSituationsActivity open(String data) throws Exception {
        server = StandIn.start(data);
        StandIn.signIn(user(101, true));
        LearningSituationsActivity activity = Robolectric.buildActivity(LearningSituationsActivity.class).setup().get();
        StandIn.idle();
        return activity;
    }

    /** The texts shown in the section, in order (laid out first, so the lists have their rows). */
    private static List<String> texts(LearningSituationsActivity activity, int id) {
        // Measuring and laying out at a fixed 1080x1920 makes list views create their rows; before
        // layout they have no children to read.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(activity.findViewById(id), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden section and everything under it are skipped, so a GONE section yields an empty
        // list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Unlike the sign screen's walker, this one keeps empty texts too, which fixes the
        // positions that get(2) and get(6) rely on.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Only the term labels and course names of a section. */
    private static List<String> names(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            // A "(" catches both "name(code)" and "(第3学期)", and 第 catches term headers; grade,
            // nature and credit lines drop out.
            if (text.contains("(") || text.startsWith("第")) {
                out.add(text);
            }
        }
        return out;
    }

    private static List<String> scores(LearningSituationsActivity activity) {
        List<String> out = new ArrayList<>();
        for (String text : texts(activity, R.id.recLearningScore)) {
            // Value texts such as "7.0/10.0" are kept; the "已获取/…" captions also contain a slash
            // and are filtered out by their prefix.
            if (text.contains("/") && !text.startsWith("已获取")) {
                out.add(text);
            }
        }
        return out;
    }

    /**
     * Depth-first search that returns the first exact match, or null when none exists.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
