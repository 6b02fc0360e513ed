/*
 * Example run of the playback records kept on the device (not a test: its name keeps surefire's default run away).
 * Nothing in the app calls CoursePlayBackDaoDB yet, so this does the caller's part under Robolectric:
 *     mvn -B -ntp -q test -Dtest=PlaybackRecords
 */
package launcher;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenlatro.oep.db.CoursePlayBackDaoDB;
import fenlatro.oep.db.DbManager;
import fenlatro.oep.entity.table.Course;
import fenlatro.oep.entity.table.CoursePlayBack;

/**
 * Robolectric supplies the Android application whose Context every CoursePlayBackDaoDB call below
 * receives.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRecords {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("== store playbacks of two courses ==");
        // Course 11 gets three resources (1001, 1002, 1003) spread over two schedules (501, 502),
        // and course 12 gets one (2001), so the listings below can be checked against three and
        // one distinct resources.
        store(context, playback(11, "C011", "高等数学", 501, "2024-03-04", 1001, "第1讲 函数与极限", 7));
        store(context, playback(11, "C011", "高等数学", 501, "2024-03-04", 1002, "第1讲 习题", 8));
        store(context, playback(11, "C011", "高等数学", 502, "2024-03-11", 1003, "第2讲 导数", 9));
        store(context, playback(12, "C012", "大学英语", 601, "2024-03-05", 2001, "Unit 1", 10));
        // Stores resource 1001 a second time with the same fields, so the count printed by store
        // and the listings below show whether a repeat adds a row.
        System.out.println("== store 1001 again ==");
        store(context, playback(11, "C011", "高等数学", 501, "2024-03-04", 1001, "第1讲 函数与极限", 7));

        // Each course is listed twice: its playbacks by resource, then by schedule, where course
        // 11's two schedules can be told apart from its three resources.
        for (long courseID : new long[]{11, 12}) {
            System.out.println("== course " + courseID + ", playbacks: " + CoursePlayBackDaoDB.queryCountByCourseID(courseID) + " ==");
            for (CoursePlayBack p : CoursePlayBackDaoDB.queryForCourseID(context, courseID)) {
                System.out.println("  " + p.getResourceID() + " " + p.getResourceName());
            }
            System.out.println("  by schedule:");
            for (CoursePlayBack p : CoursePlayBackDaoDB.queryAllScheduleForCourseID(context, courseID)) {
                System.out.println("  schedule " + p.getOneOfStudentCurriculumScheduleID() + " " + p.getSchoolDate()
                        + " " + p.getSchoolMonthName() + " " + p.getTeacherName());
            }
        }

        System.out.println("== download task 7 finished: 52428800 bytes ==");
        // The size comes first and the task id second; task 7 was given only to resource 1001's
        // playbacks, so the final dump shows which rows took the 52428800 bytes (50 × 1024 ×
        // 1024).
        CoursePlayBackDaoDB.updatePlaybackFileSizeByTaskID(context, 52428800L, 7);

        System.out.println("== COURSE ==");
        // This run stores no course rows itself, so whatever COURSE holds here is left by the
        // playback calls above; it is read through DbManager's session, not through
        // CoursePlayBackDaoDB.
        for (Course c : DbManager.getInstance().getDaoSession().getCourseDao().loadAll()) {
            System.out.println("  " + c.getCourseID() + " " + c.getCourseCode() + " " + c.getCourseName()
                    + " count=" + c.getCount() + " size=" + c.getFileSize());
        }
        System.out.println("== COURSE_PLAY_BACK ==");
        // Every row prints with its own id, so a repeated 1001 would show as two ids, and the size
        // column shows the effect of the update by task id.
        for (CoursePlayBack p : CoursePlayBackDaoDB.queryAll(context)) {
            System.out.println("  id=" + p.getId() + " course=" + p.getCourseID() + " schedule=" + p.getOneOfStudentCurriculumScheduleID()
                    + " resource=" + p.getResourceID() + " " + p.getResourceName() + " task=" + p.getDownloadTaskId()
                    + " size=" + p.getResourceSize());
        }
    }

    /**
     * Each store is followed by a lookup of the same ResourceID, so after the repeat of 1001 the
     * count shows 1 if no row was added and 2 if one was.
     */
    private static void store(Context context, CoursePlayBack p) {
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, p);
        System.out.println("  " + p.getResourceID() + " -> rows with this ResourceID: "
                + CoursePlayBackDaoDB.queryForPlaybackResourceID(context, p.getResourceID()).size());
    }

    /**
     * Only course, schedule, date, resource and task vary; year, month and teacher are the same
     * for every row. The server path is built from the resource id (1001 gives
     * /playback/1001.mp4), and the resource size is left unset until the update by task id.
     */
    private static CoursePlayBack playback(int courseID, String code, String name, int scheduleID, String date,
                                           int resourceID, String resourceName, int taskID) {
        CoursePlayBack p = new CoursePlayBack();
        p.setCourseID(courseID);
        p.setCourseCode(code);
        p.setCourseName(name);
        p.setOneOfStudentCurriculumScheduleID(scheduleID);
        p.setSchoolYear(2024);
        p.setSchoolMonth(3);
        p.setSchoolMonthName("三月");
        p.setSchoolDate(date);
        p.setTeacherID(21);
        p.setTeacherName("王老师");
        p.setResourceID(resourceID);
        p.setResourceName(resourceName);
        p.setServerPath("/playback/" + resourceID + ".mp4");
        p.setDownloadTaskId(taskID);
        return p;
    }
}
