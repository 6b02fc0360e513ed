/*
 * Checks CoursePlayBackDaoDB against a real greenDAO database under Robolectric. Results are read
 * back both through the DAO's own queries and through raw SQL in rows. Before each test, the
 * xUtils application is replaced and DbManager's instance cleared, so each test opens its database
 * in its own Application. playback builds rows from a course, schedule, resource and download task
 * id, and derives the remaining fields from them.
 */
package fenlatro.oep.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import fenlatro.oep.entity.table.Course;
import fenlatro.oep.entity.table.CoursePlayBack;

@RunWith(RobolectricTestRunner.class)
public class CoursePlayBackDaoDBTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** xUtils keeps the first test's Application and DbManager the database it opened there: give both this test's. */
    @Before
    public void openThisTestsDatabase() throws Exception {
        set(x.Ext.class, "app", context);
        set(DbManager.class, "instance", null);
    }

    @Test
    public void storesPlaybacksOfTwoCoursesListsThemAndRecordsADownload() {
        // The fifth insert repeats resource 1001 and is skipped, so course 11 keeps three
        // playbacks. A course row is created the first time each course appears.
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 501, 1001, 7));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 501, 1002, 8));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 502, 1003, 9));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(12, 601, 2001, 10));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 501, 1001, 7));

        // queryForCourseID lists course 11's resources in insert order.
        // queryAllScheduleForCourseID gives one row for each of its schedules, 501 and 502.
        assertEquals(Arrays.asList(1001, 1002, 1003), resources(CoursePlayBackDaoDB.queryForCourseID(context, 11)));
        assertEquals(Arrays.asList(501, 502), schedules(CoursePlayBackDaoDB.queryAllScheduleForCourseID(context, 11)));
        // Task 7 belongs to resource 1001, so that row's RESOURCE_SIZE is set and the same amount
        // is added to course 11's FILE_SIZE. Course 12 stays null, and COUNT stays 0 because
        // inserts do not change it.
        CoursePlayBackDaoDB.updatePlaybackFileSizeByTaskID(context, 52428800L, 7);

        assertEquals(Arrays.asList("11 C11 课程11 0 52428800", "12 C12 课程12 0 null"),
                rows("SELECT COURSE_ID, COURSE_CODE, COURSE_NAME, COUNT, FILE_SIZE FROM COURSE ORDER BY COURSE_ID"));
        assertEquals(Arrays.asList("11 501 1001 52428800", "11 501 1002 null", "11 502 1003 null", "12 601 2001 null"),
                rows("SELECT COURSE_ID, ONE_OF_STUDENT_CURRICULUM_SCHEDULE_ID, RESOURCE_ID, RESOURCE_SIZE"
                        + " FROM COURSE_PLAY_BACK ORDER BY _id"));
    }

    @Test
    public void insertsOnePlaybackPerResourceAndItsCourseOnlyWhenMissing() {
        // A course stored in advance keeps its name, COUNT 2 and FILE_SIZE 100 when playbacks of
        // course 11 arrive, so only course 12 gets a new row.
        Course stored = new Course(11L, "C11", "已存课程", 2, 100L);
        CourseDaoDB.insertData(context, stored);

        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 501, 1001, 7));
        // Resource 1001 is already stored, so this course 13 playback is dropped and no course 13
        // row appears. Duplicates are judged by resource id alone.
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(13, 701, 1001, 8));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(12, 601, 2001, 9));

        assertEquals(Arrays.asList("11 已存课程 2 100", "12 课程12 0 null"),
                rows("SELECT COURSE_ID, COURSE_NAME, COUNT, FILE_SIZE FROM COURSE ORDER BY COURSE_ID"));
        assertEquals(Arrays.asList("11 1001 7", "12 2001 9"),
                rows("SELECT COURSE_ID, RESOURCE_ID, DOWNLOAD_TASK_ID FROM COURSE_PLAY_BACK ORDER BY _id"));
    }

    @Test
    public void listsOneRowPerScheduleAndAddsEachDownloadToItsCourse() {
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 501, 1001, 7));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 501, 1002, 8));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(11, 502, 1003, 9));
        CoursePlayBackDaoDB.insertDataWhenDataNoExit(context, playback(12, 601, 2001, 10));

        // Course 11 has two playbacks under 501 and one under 502. The list holds one row for
        // each, and the 502 row carries resource 1003's fields.
        List<CoursePlayBack> schedules = CoursePlayBackDaoDB.queryAllScheduleForCourseID(context, 11);
        assertEquals(Arrays.asList(501, 502), schedules(schedules));
        CoursePlayBack s = schedules.get(1);
        assertEquals("2024 3 三月 2024-03-502 21 /playback/1003.mp4 回放1003",
                s.getSchoolYear() + " " + s.getSchoolMonth() + " " + s.getSchoolMonthName() + " " + s.getSchoolDate()
                        + " " + s.getTeacherID() + " " + s.getServerPath() + " " + s.getResourceName());
        // An unknown course gives an empty list.
        assertEquals(0, CoursePlayBackDaoDB.queryAllScheduleForCourseID(context, 99).size());

        // Sizes add up per course. Course 11 gets 1000 from task 7 plus 2000 from task 9, making
        // 3000, and course 12 gets 4000 from task 10. Task 99 matches nothing, so no row changes.
        CoursePlayBackDaoDB.updatePlaybackFileSizeByTaskID(context, 1000L, 7);
        CoursePlayBackDaoDB.updatePlaybackFileSizeByTaskID(context, 2000L, 9);
        CoursePlayBackDaoDB.updatePlaybackFileSizeByTaskID(context, 4000L, 10);
        CoursePlayBackDaoDB.updatePlaybackFileSizeByTaskID(context, 8000L, 99);

        assertEquals(Arrays.asList("11 3000", "12 4000"), rows("SELECT COURSE_ID, FILE_SIZE FROM COURSE ORDER BY COURSE_ID"));
        assertEquals(Arrays.asList("1001 1000", "1002 null", "1003 2000", "2001 4000"),
                rows("SELECT RESOURCE_ID, RESOURCE_SIZE FROM COURSE_PLAY_BACK ORDER BY _id"));
    }

    @Test
    public void queriesAndDeletesDoWhatTheirNamesSay() {
        List<CoursePlayBack> all = new ArrayList<>();
        for (int resource = 1001; resource <= 1006; resource++) {
            // resource % 2 puts odd resources under schedule 501 and even ones under 500. Each
            // task id equals its resource id.
            all.add(playback(11, 500 + resource % 2, resource, resource));
        }
        // Moving the last playback to course 12 leaves five rows in course 11, which is the count
        // queryCountByCourseID reports.
        all.get(5).setCourseID(12);
        all.get(0).setFileMD5("aa");
        all.get(2).setFileMD5("aa");
        // Neither the list insert nor saveData creates course rows. Only the course 11 row added
        // directly below ends up in COURSE.
        CoursePlayBackDaoDB.insertData(context, all);
        CoursePlayBack extra = playback(12, 601, 2001, 20);
        // The first saveData gives extra its id, so the second one updates that same row with the
        // new name.
        CoursePlayBackDaoDB.saveData(context, extra);
        extra.setResourceName("改名");
        CoursePlayBackDaoDB.saveData(context, extra);
        CourseDaoDB.insertData(context, new Course(11L, "C11", "课程11", 0, null));

        assertEquals(Arrays.asList(1001, 1003), resources(CoursePlayBackDaoDB.queryForMD5(context, "aa")));
        // The insert filled in all.get(3)'s id, and queryForPlaybackSysID looks it up by that id.
        assertEquals(Arrays.asList(1004), resources(CoursePlayBackDaoDB.queryForPlaybackSysID(context, all.get(3).getId())));
        assertEquals(Arrays.asList(1002), resources(CoursePlayBackDaoDB.queryForPlaybackResourceID(context, 1002)));
        assertEquals(5, CoursePlayBackDaoDB.queryCountByCourseID(11));
        assertEquals(Arrays.asList("2001 改名"),
                rows("SELECT RESOURCE_ID, RESOURCE_NAME FROM COURSE_PLAY_BACK WHERE RESOURCE_ID = 2001"));

        // These remove five rows by resource id, by key, by entity and by a key list. The unknown
        // key 999 is ignored, leaving resources 1003 and 2001.
        CoursePlayBackDaoDB.deleteByPlaybackResourceID(context, 1002);
        CoursePlayBackDaoDB.deleteByKeyData(context, all.get(0).getId());
        CoursePlayBackDaoDB.deleteData(context, all.get(3));
        CoursePlayBackDaoDB.deleteByKeyInTxData(context, Arrays.asList(all.get(4).getId(), all.get(5).getId(), 999L));
        assertEquals(0, CoursePlayBackDaoDB.queryForPlaybackResourceID(context, 1002).size());
        assertEquals(Arrays.asList(1003, 2001), resources(CoursePlayBackDaoDB.queryAll(context)));

        // deleteAllData empties the playback table only, so course 11's row stays.
        CoursePlayBackDaoDB.deleteAllData(context);
        assertEquals(0, CoursePlayBackDaoDB.queryAll(context).size());
        assertEquals(Arrays.asList("11"), rows("SELECT COURSE_ID FROM COURSE"));
    }

    private static CoursePlayBack playback(int courseID, int scheduleID, int resourceID, int taskID) {
        CoursePlayBack p = new CoursePlayBack();
        p.setCourseID(courseID);
        p.setCourseCode("C" + courseID);
        p.setCourseName("课程" + courseID);
        p.setOneOfStudentCurriculumScheduleID(scheduleID);
        p.setSchoolYear(2024);
        p.setSchoolMonth(3);
        p.setSchoolMonthName("三月");
        p.setSchoolDate("2024-03-" + scheduleID);
        p.setTeacherID(21);
        p.setResourceID(resourceID);
        p.setResourceName("回放" + resourceID);
        p.setServerPath("/playback/" + resourceID + ".mp4");
        p.setDownloadTaskId(taskID);
        return p;
    }

    private static List<Integer> resources(List<CoursePlayBack> list) {
        List<Integer> ids = new ArrayList<>();
        for (CoursePlayBack p : list) ids.add(p.getResourceID());
        return ids;
    }

    private static List<Integer> schedules(List<CoursePlayBack> list) {
        List<Integer> ids = new ArrayList<>();
        for (CoursePlayBack p : list) ids.add(p.getOneOfStudentCurriculumScheduleID());
        return ids;
    }

    /** What SQLite holds, past greenDAO's cache: each row's columns joined by spaces. */
    private static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if reading throws.
        try (Cursor c = DbManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Printing SQL NULL as "null" tells a size that was never set apart from 0.
                    row.append(i == 0 ? "" : " ").append(c.isNull(i) ? "null" : c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /**
     * These are static fields, hence the null receiver, and setAccessible lets the helper write
     * fields it could not otherwise reach.
     */
    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
