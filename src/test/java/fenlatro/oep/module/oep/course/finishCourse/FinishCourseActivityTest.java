/*
 * Robolectric tests of FinishCourseActivity, whose two tabs each hold a fragment with a
 * RecyclerView: one for finished courses and one for unfinished courses. Each test starts its own
 * server from DATA, may sign in student 101, builds the activity and idles. It then finds each
 * fragment by class, forces a layout so rows exist, and reads three TextViews per row. The data
 * covers a grade of exactly 60, a grade of 59, a course with no result, and a course the student
 * is not enrolled in.
 */
package fenlatro.oep.module.oep.course.finishCourse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenlatro.oep.R;
import fenlatro.oep.StandIn;
import fenlatro.oep.module.info.CourseInfoActivity;
import standin.StandInServer;

/** A student's finished and unfinished course lists, two tabs over the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FinishCourseActivityTest {

    /** Student 101: course 1 passed, 2 failed, 3 not sat; 4 not enrolled. Student 102: course 4 passed. */
    private static final String DATA = """
            {"StdStudents": [{"SysID": 101, "MajoringRuleID": 1}, {"SysID": 102, "MajoringRuleID": 1}],
             "EduCourseProperty": [
               {"SysID": 1, "CourseCode": "C001", "CourseName": "计算机应用基础", "CourseCredit": 4.0, "MajoringRuleID": 1, "ModuleRuleID": 5},
               {"SysID": 2, "CourseCode": "C002", "CourseName": "高等数学", "CourseCredit": 4.0, "MajoringRuleID": 1, "ModuleRuleID": 5},
               {"SysID": 3, "CourseCode": "C003", "CourseName": "大学英语", "CourseCredit": 3.0, "MajoringRuleID": 1, "ModuleRuleID": 6},
               {"SysID": 4, "CourseCode": "C004", "CourseName": "数据结构", "CourseCredit": 4.0, "MajoringRuleID": 1, "ModuleRuleID": 6}],
             "EduStudentEnrollCourses": [{"StudentID": 101, "CourseID": 1}, {"StudentID": 101, "CourseID": 2},
                                         {"StudentID": 101, "CourseID": 3}, {"StudentID": 102, "CourseID": 4}],
             "EduExamResults": [{"StudentID": 101, "CourseID": 1, "OverallGrade": 60},
                                {"StudentID": 101, "CourseID": 2, "OverallGrade": 59},
                                {"StudentID": 102, "CourseID": 4, "OverallGrade": 90}]}
            """;

    /**
     * Each test starts it itself; tearDown stops it.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsFinishedAndUnfinishedCoursesAndOpensOne() throws Exception {
        server = StandIn.start(DATA);
        // Student 101 is given both as UserRefSysID and as the nested StdStudents SysID.
        StandIn.signIn("{\"UserID\": 1001, \"UserType\": 1, \"UserRefSysID\": 101, \"UserInfo\": {\"StdStudents\": {\"SysID\": 101}}}");
        FinishCourseActivity activity = Robolectric.buildActivity(FinishCourseActivity.class).setup().get();
        StandIn.idle();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("已完成", tabs.getTabAt(0).getText());
        assertEquals("未完成", tabs.getTabAt(1).getText());
        // Course 1 with OverallGrade 60 counts as finished. Course 2 at 59 and course 3 with no
        // result are unfinished. Course 4 never shows, because 101 is not enrolled in it, even
        // though 102 passed it. Credits keep one decimal.
        assertEquals(List.of("计算机应用基础", "课程代码：C001", "学分：4.0"), rows(list(activity, Student_FinishCourseFragment.class)));
        assertEquals(List.of("高等数学", "课程代码：C002", "学分：4.0", "大学英语", "课程代码：C003", "学分：3.0"),
                rows(list(activity, Student_UnFinishCourseFragment.class)));

        // Tapping a row opens the course with its majoring rule, module rule and SysID.
        list(activity, Student_UnFinishCourseFragment.class).getChildAt(1).performClick();
        // Row 1 of the unfinished list is course 3, so the intent carries majoring rule 1, module
        // rule 6 and SysID 3.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(List.of(1, 6, 3), List.of(opened.getIntExtra("MajoringRuleId", 0),
                opened.getIntExtra("ModuleRuleId", 0), opened.getIntExtra("CourseId", 0)));
    }

    @Test
    public void noStoredUserAsksForStudentZeroAndShowsEmptyLists() throws Exception {
        server = StandIn.start(DATA);
        // No signIn happens here, so no user is stored when the activity loads.
        FinishCourseActivity activity = Robolectric.buildActivity(FinishCourseActivity.class).setup().get();
        StandIn.idle();

        // The reply is an empty list (bound, so no retry is pending), not a failure.
        for (Class<? extends Fragment> page : List.of(Student_FinishCourseFragment.class, Student_UnFinishCourseFragment.class)) {
            RecyclerView list = list(activity, page);
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    /**
     * The fragment is matched by class among the activity's fragments. Its RecyclerView is
     * measured and laid out at 1080 by 1920, because a RecyclerView creates row views only during
     * layout; before that getChildCount is 0.
     */
    private static RecyclerView list(FinishCourseActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list;
            }
        }
        // Reached only when no attached fragment is an instance of the class.
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The texts of the list's rows, in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only rows that were laid out are read, so rows below the 1920-pixel height would not be
        // counted. The lists here have at most two rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row adds its name, code and credit in this fixed order, whatever order the
            // layout places them in.
            for (int id : new int[]{R.id.tvCourseName, R.id.tvCourseCode, R.id.tvCourseCredit}) {
                out.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return out;
    }
}
