/*
 * Tests ScheduleUtils on one day's entries: grouping them into time-slot keys in sorted order, and
 * building the line-separated course names shown in one timetable cell.
 */
package fenlatro.oep.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import fenlatro.oep.entity.EduCurriculumScheduleVirtual;

public class ScheduleUtilsTest {

    /**
     * Builds an entry on one fixed day, so only the "HH:mm" start and end differ between lessons;
     * a malformed time makes parse throw, hence the throws clause.
     */
    private static EduCurriculumScheduleVirtual lesson(String course, String start, String end) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        EduCurriculumScheduleVirtual s = new EduCurriculumScheduleVirtual();
        s.setCourseName(course);
        s.setClassStart(f.parse("2026-12-14 " + start));
        s.setClassEnd(f.parse("2026-12-14 " + end));
        return s;
    }

    /**
     * Builds an entry typed "Campaign" whose course name is set to a value the cell text must
     * never contain, so the assertion in namesTheCoursesOfACell shows that campaign entries are
     * named from the item or campaign instead.
     */
    private static EduCurriculumScheduleVirtual campaign(String campaignName, String itemName) {
        EduCurriculumScheduleVirtual s = new EduCurriculumScheduleVirtual();
        s.setCurriculumScheduleTypeKeyItem("Campaign");
        s.setCampaignName(campaignName);
        s.setItemName(itemName);
        s.setCourseName("不显示");
        return s;
    }

    @Test
    public void groupsADayByTimeSlotInOrder() throws Exception {
        // The evening lesson is passed first, so the key order asserted below comes from sorting
        // and not from the input order.
        EduCurriculumScheduleVirtual evening = lesson("C语言", "19:00", "20:30");
        EduCurriculumScheduleVirtual maths = lesson("高等数学", "08:30", "10:00");
        EduCurriculumScheduleVirtual english = lesson("大学英语", "08:30", "10:00");
        ConcurrentSkipListMap<String, CopyOnWriteArrayList<EduCurriculumScheduleVirtual>> groups =
                ScheduleUtils.groupSchedule(new ArrayList<>(Arrays.asList(evening, maths, english)));
        // Keys are "start-end" in zero-padded HH:mm, so the skip list's string order is also time
        // order: "08:30-10:00" sorts before "19:00-20:30".
        assertEquals(Arrays.asList("08:30-10:00", "19:00-20:30"), new ArrayList<>(groups.keySet()));
        // Two lessons in the same slot share one group and keep their input order; List.equals
        // compares elements, so the CopyOnWriteArrayList equals the plain list.
        assertEquals(Arrays.asList(maths, english), groups.get("08:30-10:00"));
    }

    @Test
    public void namesTheCoursesOfACell() throws Exception {
        // A campaign entry shows its item, else its campaign; entries without a name are left out.
        CopyOnWriteArrayList<EduCurriculumScheduleVirtual> cell = new CopyOnWriteArrayList<>(Arrays.asList(
                lesson("高等数学", "08:30", "10:00"), campaign("教师培训", "课堂教学设计"), campaign("教师培训", null),
                lesson(null, "08:30", "10:00")));
        // Traced: the lesson gives 高等数学, the first campaign its item 课堂教学设计, the second (null
        // item) its campaign 教师培训; the nameless lesson adds no line, and there is no trailing
        // newline.
        assertEquals("高等数学\n课堂教学设计\n教师培训", ScheduleUtils.getCoursesName(cell).toString());
    }
}
