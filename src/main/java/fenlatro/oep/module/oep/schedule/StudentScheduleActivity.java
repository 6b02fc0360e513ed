/*
 * A student's timetable with two lists. The month list shows each day of the current month that
 * has lessons, and the day list shows one day's lessons. onCreate builds both adapters and the
 * presenter, then asks for this month's range and today's range. The presenter answers through the
 * IScheduleView callbacks, which set the tip texts and replace each list's rows. Tapping a month
 * row asks again for that day, and the later callback's rows replace the day list.
 */
package fenlatro.oep.module.oep.schedule;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.oep.R;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.EduSemesterVirtual;
import fenlatro.oep.entity.extra.DateAndSchedule;
import fenlatro.oep.module.base.BaseActivity;
import fenlatro.oep.module.oep.schedule.presenter.IScheduleView;
import fenlatro.oep.module.oep.schedule.presenter.StudentSchedulePresenter;

/**
 * 学生课程表：上面是本月有课的日期，下面是选中日期（默认今天）的课程。点一个日期显示当天的课程。
 */
public class StudentScheduleActivity extends BaseActivity implements IScheduleView {

    /**
     * Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so index DAY_OF_WEEK - 1 maps
     * Sunday to 周日 and Saturday to 周六.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Created in onCreate before either query; the click handler also relies on it already
     * existing.
     */
    private StudentSchedulePresenter mPresenter;
    private TextView mTvMonthTip;
    private TextView mTvDayTip;
    private BaseQuickAdapter<DateAndSchedule, BaseViewHolder> mMonthAdapter;//本月有课的日期
    private BaseQuickAdapter<EduCurriculumScheduleVirtual, BaseViewHolder> mDayAdapter;//当天的课程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_schedule);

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
        tvTitle.setText("我的课程表");

        mTvMonthTip = findViewById(R.id.tvMonthTip);
        mTvDayTip = findViewById(R.id.tvDayTip);

        //本月：每行一天，显示日期、星期和当天的课程
        mMonthAdapter = new BaseQuickAdapter<DateAndSchedule, BaseViewHolder>(R.layout.item_student_schedule, new ArrayList<DateAndSchedule>()) {
            @Override
            protected void convert(BaseViewHolder helper, DateAndSchedule item) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(item.getTime());
                StringBuilder text = new StringBuilder();
                text.append(CommonConvertor.DateTimeToString(item.getTime(), "MM月dd日"))
                        .append(" ").append(WEEK_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1])
                        .append("  ").append(item.getLsSchedule().size()).append("节课：");
                // Lesson names are joined with "、", e.g. two lessons A and B give "MM月dd日 周X
                // 2节课：A、B".
                for (int i = 0; i < item.getLsSchedule().size(); i++) {
                    text.append(i > 0 ? "、" : "").append(getScheduleName(item.getLsSchedule().get(i)));
                }
                helper.setText(R.id.tvScheduleText, text.toString());
            }
        };
        mMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem guards against a position with no item, so a stale click issues no
                // query.
                DateAndSchedule item = mMonthAdapter.getItem(position);
                if (item != null) {
                    getScheduleListOfDay(item.getTime());
                }
            }
        });
        RecyclerView recMonth = findViewById(R.id.recMonth);
        recMonth.setLayoutManager(new LinearLayoutManager(this));
        recMonth.setAdapter(mMonthAdapter);

        //当天：每行一节课，显示上课时间、课程和地点
        mDayAdapter = new BaseQuickAdapter<EduCurriculumScheduleVirtual, BaseViewHolder>(R.layout.item_student_schedule, new ArrayList<EduCurriculumScheduleVirtual>()) {
            @Override
            protected void convert(BaseViewHolder helper, EduCurriculumScheduleVirtual item) {
                String time = (item.getClassStart() != null ? CommonConvertor.DateTimeToString(item.getClassStart(), "HH:mm") : "")
                        + "~" + (item.getClassEnd() != null ? CommonConvertor.DateTimeToString(item.getClassEnd(), "HH:mm") : "");
                String location = item.getLocationName() != null ? "  " + item.getLocationName() : "";
                helper.setText(R.id.tvScheduleText, time + "  " + getScheduleName(item) + location);
            }
        };
        RecyclerView recDay = findViewById(R.id.recDay);
        recDay.setLayoutManager(new LinearLayoutManager(this));
        recDay.setAdapter(mDayAdapter);

        // "1" => 个人全部课程
        mPresenter = new StudentSchedulePresenter(this, "1");

        //本月 1 日 0 点 ~ 月末 23:59:59
        Calendar monthBegin = Calendar.getInstance();
        // Day 1 at 00:00:00.000 plus one month is the next month's 1st at midnight. Taking one
        // second off gives the last day at 23:59:59, whether the month has 28 or 31 days.
        monthBegin.setTime(getDayBegin(new Date()));
        monthBegin.set(Calendar.DAY_OF_MONTH, 1);
        Calendar monthEnd = (Calendar) monthBegin.clone();
        monthEnd.add(Calendar.MONTH, 1);
        monthEnd.add(Calendar.SECOND, -1);
        // This loading text stays until getScheduleListOfMonthResult replaces it.
        mTvMonthTip.setText("加载中……");
        mPresenter.getScheduleListOfMonth(monthBegin.getTime(), monthEnd.getTime());

        //今天
        getScheduleListOfDay(new Date());
    }

    //查询某一天（0 点 ~ 23:59:59）的课程
    private void getScheduleListOfDay(Date day) {
        Date dayBegin = getDayBegin(day);
        Calendar dayEnd = Calendar.getInstance();
        dayEnd.setTime(dayBegin);
        // One day later at midnight, minus one second, gives 23:59:59 of the same day.
        dayEnd.add(Calendar.DATE, 1);
        dayEnd.add(Calendar.SECOND, -1);
        // The date plus a loading text, replaced by getScheduleListOfDayResult.
        mTvDayTip.setText(CommonConvertor.DateTimeToString(dayBegin, "MM月dd日") + " 加载中……");
        mPresenter.getScheduleListOfDay(dayBegin, dayEnd.getTime());
    }

    /**
     * Clears the time to midnight in the device's default time zone, which both the month range
     * and the day range start from.
     */
    private static Date getDayBegin(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    //课程名称；集训排课没有课程名称时用培训项目名称
    private static String getScheduleName(EduCurriculumScheduleVirtual schedule) {
        // Uses the course name when there is one, otherwise the item name, otherwise an empty
        // string, so the row texts never show "null".
        if (schedule.getCourseName() != null) {
            return schedule.getCourseName();
        }
        return schedule.getItemName() != null ? schedule.getItemName() : "";
    }

    @Override
    public void getScheduleListOfMonthResult(EduSemesterVirtual semester, boolean res, ArrayList<DateAndSchedule> list) {
        // The list must be non-null here, since its size is read directly. The day count is the
        // number of rows, e.g. 4 days gives "本月有课的日期（4天）".
        mTvMonthTip.setText(list.size() > 0 ? "本月有课的日期（" + list.size() + "天）" : "本月没有课程");
        mMonthAdapter.setNewData(list);
    }

    @Override
    public void getScheduleListOfDayResult(EduSemesterVirtual semester, boolean res, ArrayList<EduCurriculumScheduleVirtual> list) {
        // 查询的日期就是 semester 的开始日期
        String day = semester != null && semester.getSemesterBegin() != null
                ? CommonConvertor.DateTimeToString(semester.getSemesterBegin(), "MM月dd日") : "";
        // When the semester or its begin date is null, the date part is empty and the tip starts
        // with a space.
        mTvDayTip.setText(list.size() > 0 ? day + " 的课程" : day + " 没有课程");
        mDayAdapter.setNewData(list);
    }
}
