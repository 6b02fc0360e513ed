/*
 * Lists a group of schedules passed in the "Schedule" extra as one text block. Each schedule gives
 * a course, time, teacher and place line. Missing texts and dates turn into empty strings through
 * valueOf and dateStr, and a null or empty group shows "没有课程".
 */
package fenlatro.oep.module.oep.schedule;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.oep.R;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.module.base.BaseActivity;

/**
 * 课程安排详情：显示课程表某一格收到的一组排课（extra "Schedule"），每节课的课程、时间、教师、地点。
 */
public class ScheduleInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_info);

        /*toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("课程安排");

        // 同一时间段的排课组（全学期课程表传入，WhereFrom=1）
        CopyOnWriteArrayList<EduCurriculumScheduleVirtual> lsSchedule =
                (CopyOnWriteArrayList<EduCurriculumScheduleVirtual>) getIntent().getSerializableExtra("Schedule");

        // Two blank lines are appended only before the second and later blocks, so the text never
        // starts with a gap.
        StringBuilder info = new StringBuilder();
        if (lsSchedule != null) {
            for (EduCurriculumScheduleVirtual schedule : lsSchedule) {
                // Null entries add nothing, so a list of only nulls also ends up as "没有课程".
                if (schedule == null) {
                    continue;
                }
                if (info.length() > 0) {
                    info.append("\n\n");
                }
                info.append("课程：").append(valueOf(schedule.getCourseName()));
                // The start shows date and time, the end only HH:mm. A missing start gives e.g.
                // "~10:00", and both missing give just "~".
                info.append("\n时间：").append(dateStr(schedule.getClassStart(), "yyyy-MM-dd HH:mm"))
                        .append("~").append(dateStr(schedule.getClassEnd(), "HH:mm"));
                info.append("\n教师：").append(valueOf(schedule.getTeacherName()));
                info.append("\n地点：").append(valueOf(schedule.getLocationName()));
            }
        }
        TextView tvInfo = findViewById(R.id.tvInfo);
        tvInfo.setText(info.length() > 0 ? info.toString() : "没有课程");
    }

    //空值显示为空字符串
    private static String valueOf(String s) {
        return s != null ? s : "";
    }

    private static String dateStr(Date date, String pattern) {
        // A null date gives an empty string, so CommonConvertor is only called with a real date.
        return date != null ? CommonConvertor.DateTimeToString(date, pattern) : "";
    }
}
