/*
 * Shows a whole semester's timetable as a grid with seven day cells per row, plus a left column of
 * week labels whose heights follow the grid rows. onCreate reads the semester from the intent and
 * the user's role from preferences, then builds a title and, for teachers, a query filter.
 * getScheduleList moves the semester start and end through DateUtils.getMondayByDate and
 * getSundayByDate, creates one empty DateAndSchedule per day and starts TaskSchedule. The task
 * fetches lessons for the role in the background, and onPostExecute files each lesson under the
 * day whose date compares equal before binding DataRecyclerAdapter.
 */
package fenlatro.oep.module.oep.schedule.semesterSchedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.oep.R;
import fenlatro.oep.adapter.BaseMultiSelectItemAdapter;
import fenlatro.oep.bll.EduCurriculumScheduleBLL;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.EduSemesterVirtual;
import fenlatro.oep.entity.enums.CurriculumScheduleTypeKeyItem;
import fenlatro.oep.entity.enums.UserType;
import fenlatro.oep.entity.extra.DateAndSchedule;
import fenlatro.oep.module.base.BaseActivity;
import fenlatro.oep.module.oep.campaign.ScheduleInfoCampaignActivity;
import fenlatro.oep.module.oep.schedule.ScheduleInfoActivity;
import fenlatro.oep.utils.CommonHelper;
import fenlatro.oep.utils.DateUtils;
import fenlatro.oep.utils.PreferencesUtils;
import fenlatro.oep.utils.ScheduleUtils;
import fenlatro.oep.view.NoScrollRecyclerView;
import fenlatro.oep.view.SyncHorizontalScrollView;

/**
 * 全学期课程表
 */
public class SemesterScheduleActivity extends BaseActivity {

    /**
     * Created only in TaskSchedule.onPostExecute, after a non-null result arrives, so it stays
     * null while loading or after a failed fetch.
     */
    private DataRecyclerAdapter mAdapter;

    @ViewInject(R.id.tv_tip)
    TextView mTvTip;

    @ViewInject(fenlatro.oep.guangdong.foshan.production.R.id.toolbar)
    Toolbar mToolbar;

    @ViewInject(fenlatro.oep.guangdong.foshan.production.R.id.tv_title)
    TextView mTvTitle;

    @ViewInject(R.id.lv_data)
    NoScrollRecyclerView mData;

    @ViewInject(R.id.data_horizontal)
    SyncHorizontalScrollView mDataHorizontal;

    @ViewInject(R.id.header_horizontal)
    SyncHorizontalScrollView mHeaderHorizontal;

    @ViewInject(R.id.lv_left)
    NoScrollRecyclerView mLeft;

    /**
     * Holds one entry per day from the adjusted start, so entry i is day i and its grid row is i /
     * WEEKDAYS; onPostExecute fills each entry's lesson list in place.
     */
    private ArrayList<DateAndSchedule> lsDate = new ArrayList<>();

    /**
     * Filled with the strings "1" to weekCnt, which LeftAdapter parses back into numbers.
     */
    private List<String> mListData;  //左侧第几周数据集合

    /**
     * Kept so a new fetch is started only when none exists yet or the previous one has finished.
     */
    private TaskSchedule taskSchedule;

    /**
     * Stays 0 unless the user is a teacher.
     */
    private int TeacherID = 0;

    /**
     * Stays 0 unless the user is a student.
     */
    private int StudentID = 0;

    private EduSemesterVirtual mSemester;

    private Date mSemesterBegin;

    private Date mSemesterEnd;

    private LeftAdapter mLeftAdapter;

    private UserType userType;

    private String mCourseName;

    /**
     * The teacher's "TYPE" extra; TaskSchedule checks it again to decide whether campaign lessons
     * are fetched. It stays null for every other role.
     */
    private String mScheduleType;

    /**
     * Teacher-only query keys, set in onCreate and merged into the per-fetch filter in
     * TaskSchedule after SemesterID.
     */
    private HashMap<String, Object> mlsFilter = new HashMap<>();

    /**
     * Serves both as the grid's column count and as the divisor that turns a day position into a
     * week index.
     */
    public static final int WEEKDAYS = 7;

    /**
     * Maps Calendar.DAY_OF_WEEK minus one to 0–6, with Sunday first; only DateToWeek reads it.
     */
    public static int[] WEEK = {0, 1, 2, 3, 4, 5, 6};

    /**
     * The action bar title is cleared so that only mTvTitle shows a title. This needs mToolbar to
     * be injected first.
     */
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semester);
        // Binds the @ViewInject fields. It must follow setContentView and come before any field is
        // used, or the fields stay null.
        x.view().inject(this);
        initToolBar();
        // UserType.valueOf gives null when the stored type matches no UserType constant.
        userType = UserType.valueOf(PreferencesUtils.getUserType());
        // With no semester, only the error tip is shown and no fetch starts.
        mSemester = (EduSemesterVirtual) getIntent().getSerializableExtra("EduSemesterVirtual");
        if (mSemester != null) {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("加载中……");
            StringBuilder title = new StringBuilder();

            if (userType == UserType.Student) { //学生
                StudentID = PreferencesUtils.getStudentID();

                title.append(mSemester.getSchoolYear());
                title.append(mSemester.getSchoolMonthName());
                title.append("课程表");

            } else if (userType == UserType.Teacher) { // 老师

                TeacherID = PreferencesUtils.getTeacherID();

                mScheduleType = getIntent().getStringExtra("TYPE");
                // TYPE must be present, since a switch on a null String throws
                // NullPointerException. A value with no case adds no filter and leaves the title
                // empty.
                switch (mScheduleType) {
                    case "1": //1=>个人全部课程
                        mlsFilter.put("TeacherClassType", 1);
                        mlsFilter.put("TeacherID", TeacherID);
                        title.append(mSemester.getSchoolYear());
                        title.append(mSemester.getSchoolMonthName());
                        title.append("课程表");
                        break;
                    case "2": //2=>班级课程
                        // Defaults to 0 when the extra is missing.
                        int ClassID = getIntent().getIntExtra("ClassID", 0);
                        String ClassName = getIntent().getStringExtra("ClassName");

                        mlsFilter.put("TeacherID", TeacherID);
                        mlsFilter.put("TeacherClassType", 2);
                        mlsFilter.put("ClassID", ClassID);
                        title.append(ClassName);

                        break;
                    case "4": //4=>教学团队课程
                        mlsFilter.put("TeachingTeamTeacherID", TeacherID);
                        title.append(mSemester.getSchoolYear());
                        title.append(mSemester.getSchoolMonthName());
                        title.append("教学团队课程表");
                        break;
                    case "5":  //5=>单个科目课程
                        mCourseName = getIntent().getStringExtra("CourseName");
                        String CourseID = getIntent().getStringExtra("CourseID");
                        mlsFilter.put("CourseID", CourseID);
                        title.append(mSemester.getSchoolYear());
                        title.append(mSemester.getSchoolMonthName());
                        title.append(mCourseName);
                        title.append("课程表");
                        break;

                }

            }

            // For roles other than student and teacher the builder is still empty, so the title is
            // blank.
            mTvTitle.setText(title.toString());
            getScheduleList();

        } else {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("获取数据错误,也许是因为没有当前学期排课");
        }
    }

    private void getScheduleList() {

        mSemesterBegin = mSemester.getSemesterBegin();
        mSemesterEnd = mSemester.getSemesterEnd();
        Log.i("Semester", "mSemesterBegin:" + CommonConvertor.DateTimeToString(mSemesterBegin) + "----" + CommonConvertor.DateTimeToString(mSemesterEnd));

        if (mSemesterBegin != null && mSemesterEnd != null) {
            //重新设置正确的开始日和结束日
            mSemesterBegin = DateUtils.getMondayByDate(mSemesterBegin); //开始周一
            mSemesterEnd = DateUtils.getSundayByDate(mSemesterEnd); //结束周末

            // The +1 counts both ends. For example, a Monday-to-Sunday span with daysBetween 139
            // gives daysCnt 140 and weekCnt 20. Integer division drops any days left over from
            // whole weeks, and those days get no week label.
            int daysCnt = DateUtils.daysBetween(mSemesterBegin, mSemesterEnd) + 1;  //总天数
            int weekCnt = daysCnt / WEEKDAYS; //总周数

            // 滑动控件关联处理
            mDataHorizontal.setScrollView(mHeaderHorizontal);
            // Each scroll view is registered with the other, so scrolling either one horizontally
            // moves the header and the grid together.
            mHeaderHorizontal.setScrollView(mDataHorizontal);

            mListData = new ArrayList<>();
            // Week labels are numbered from 1.
            for (int i = 0; i < weekCnt; i++) { //左侧总周数据
                mListData.add("" + (i + 1));
            }

            lsDate = new ArrayList<>(); //数据集合
            Calendar currentCal = Calendar.getInstance();
            // currentCal advances one day per pass below, so entry i holds start + i days.
            currentCal.setTime(mSemesterBegin);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(mSemesterEnd);
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTime(mSemesterBegin);

            //按天生成初始日期数据
            for (int i = 0; i < daysCnt; i++) {
                DateAndSchedule dataInfo = new DateAndSchedule();
                dataInfo.setTime(currentCal.getTime());

                // Every day starts with an empty list, so onPostExecute can add lessons without a
                // null check.
                dataInfo.setLsSchedule(new ArrayList<EduCurriculumScheduleVirtual>());

                currentCal.add(Calendar.DATE, 1);

                // 模板Items
                lsDate.add(dataInfo);
            }

            //构建左侧周数据
            if (mListData.size() > 0) {
                // LeftAdapter reads mListData in its constructor, so the week list must be filled
                // before this point.
                mLeftAdapter = new LeftAdapter();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                mLeft.setLayoutManager(linearLayoutManager);
                //禁用嵌套滑动
                mLeft.setNestedScrollingEnabled(false);
                mLeft.setAdapter(mLeftAdapter);
            }

            if (lsDate.size() > 0) {
                // Skips starting a second fetch while an earlier one is pending or running.
                if (taskSchedule == null || taskSchedule.getStatus() == CustomAsyncTask.Status.FINISHED) {
                    taskSchedule = new TaskSchedule();
                    // The task is queued and then run through BaseActivity's task methods.
                    AddTask(taskSchedule);
                    ExecutePendingTask();
                }
            }

        } else {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("获取数据错误");
        }

    }

    /**
     * 适配器,用来构造课程数据列表
     */
    private class DataRecyclerAdapter extends BaseQuickAdapter<DateAndSchedule, BaseViewHolder> {

        /**
         * Each clicked item is one lesson group. If the group's first lesson has the Campaign
         * type, that single lesson opens ScheduleInfoCampaignActivity. Otherwise the whole group
         * goes to ScheduleInfoActivity as "Schedule", with WhereFrom set to 1.
         */
        private BaseQuickAdapter.OnItemClickListener mOnItemClickListener =
                new BaseMultiSelectItemAdapter.OnMultiModeItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        CopyOnWriteArrayList<EduCurriculumScheduleVirtual> eduCurriculumScheduleVirtualDataInfo =
                                (CopyOnWriteArrayList<EduCurriculumScheduleVirtual>) adapter.getItem(position);

                        if (eduCurriculumScheduleVirtualDataInfo != null &&
                                eduCurriculumScheduleVirtualDataInfo.size() > 0 &&
                                eduCurriculumScheduleVirtualDataInfo.get(0) != null &&
                                CurriculumScheduleTypeKeyItem.Campaign.value().equals(eduCurriculumScheduleVirtualDataInfo.get(0)
                                        .getCurriculumScheduleTypeKeyItem())) {
                            EduCurriculumScheduleVirtual eduCurriculumScheduleVirtual = eduCurriculumScheduleVirtualDataInfo.get(0);
                            ScheduleInfoCampaignActivity.startAty((Activity) mContext, eduCurriculumScheduleVirtual);
                            return;
                        }

                        Bundle mBundle = new Bundle();
                        Intent intent = new Intent(mContext, ScheduleInfoActivity.class);
                        mBundle.putSerializable("Schedule", eduCurriculumScheduleVirtualDataInfo);
                        mBundle.putInt("WhereFrom", 1);
                        intent.putExtras(mBundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);

                    }
                };

        /**
         * Read once when the adapter is constructed, which happens after mLeftAdapter is created
         * in getScheduleList. It bounds the week index in onViewAttachedToWindow.
         */
        int count = mLeftAdapter.getItemCount();

        public DataRecyclerAdapter(ArrayList<DateAndSchedule> dataInfos) {
            super(R.layout.item_semester, dataInfos);
        }

        @Override
        protected void convert(BaseViewHolder helper, DateAndSchedule item) {


            // An entry with no date gets a blank date label.
            if (item.getTime() != null) {
                Calendar cal = Calendar.getInstance();//使用日历类
                cal.setTime(item.getTime());
                // Red marks the first day of each month.
                int dayOfMonth = cal.get(Calendar.DATE);//取得月中第几天

                helper.setTextColor(R.id.time, getResources().getColor(dayOfMonth == 1 ? R.color.red : R.color.blue));
                // For example, 2 September is shown as "09/02".
                helper.setText(R.id.time, CommonConvertor.DateTimeToString(item.getTime(), "MM/dd"));

                //课程
                setCourseList(helper, item.getLsSchedule());

            } else {
                //日期无效
                helper.setText(R.id.time, "");
            }

        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            final int position = holder.getLayoutPosition();
            // Only the first cell of each row sets its week label's height. For example, position
            // 14 gives index 2, which is the third week label; position 15 returns here.
            if ((position % WEEKDAYS) != 0) {
                return;
            }

            int index = position / WEEKDAYS;
            // Rows beyond the labelled weeks, meaning leftover days, have no label to resize.
            if (index >= count) {
                return;
            }

            // This returns null when that label row has no view holder at the moment, and the
            // height sync is then skipped for this attach.
            final View viewWeek = mLeftAdapter.getViewByPosition(mLeft, index, R.id.tv_left);
            if (viewWeek == null) {
                return;
            }

            // Posting defers the read until after layout, so getHeight returns the measured row
            // height instead of 0.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    final Integer height = holder.itemView.getHeight();
                    // 左侧周View高度与该行保持一致
                    CommonHelper.setViewSize(viewWeek, null, height);
                }
            });
        }

        /**
         * 每天课程表格数据集合(适配规则设定)
         *
         * @param lsSrcData 当天的课程
         */
        private void setCourseList(BaseViewHolder helper, ArrayList<EduCurriculumScheduleVirtual> lsSrcData) {

            // Shows either the nested lesson list or the placeholder, never both, depending on
            // whether the day has groups.
            RecyclerView recyclerView = helper.getView(R.id.recData);
            if (lsSrcData != null && lsSrcData.size() > 0) {
                helper.setGone(R.id.recData, true);
                helper.setGone(R.id.placeholderView, false);
                final List<CopyOnWriteArrayList<EduCurriculumScheduleVirtual>> lsFinalSchedule
                        = this.getList(lsSrcData);

                if (lsFinalSchedule.size() > 0) {
                    // Each nested item is one lesson group, shown as a single ellipsized line of
                    // text built by ScheduleUtils.getCoursesName.
                    BaseQuickAdapter secondaryItemAdapter = new BaseQuickAdapter<CopyOnWriteArrayList<EduCurriculumScheduleVirtual>, BaseViewHolder>(
                            R.layout.item_child_empty, lsFinalSchedule) {
                        @Override
                        protected void convert(BaseViewHolder holder, CopyOnWriteArrayList<EduCurriculumScheduleVirtual> item) {
                            TextView textView = holder.getView(R.id.tv);
                            //具体班级课程
                            textView.setTextColor(getResources().getColor(R.color.mTextColor));
                            textView.setTextSize(10);
                            textView.setGravity(Gravity.START);
                            CommonHelper.setViewMargin(textView, 5, null, 5, 5);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setText(ScheduleUtils.getCoursesName(item));
                        }
                    };

                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(manager);
                    // Scrolling, nested scrolling and focus are turned off in the inner list, so
                    // the outer grid alone handles scroll gestures.
                    manager.setSmoothScrollbarEnabled(false);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setFocusable(false);
                    recyclerView.setAdapter(secondaryItemAdapter);
                    //课程表格点击事件
                    secondaryItemAdapter.setOnItemClickListener(mOnItemClickListener);
                } else {
                    helper.setGone(R.id.recData, false);
                    helper.setGone(R.id.placeholderView, true);
                }
            } else {
                helper.setGone(R.id.recData, false);
                helper.setGone(R.id.placeholderView, true);
            }
        }

        private List<CopyOnWriteArrayList<EduCurriculumScheduleVirtual>> getList(
                ArrayList<EduCurriculumScheduleVirtual> lsSrcData) {

            // A ConcurrentSkipListMap iterates in ascending key order, so the groups come out
            // sorted by the keys that groupSchedule assigns.
            ConcurrentSkipListMap<String, CopyOnWriteArrayList<EduCurriculumScheduleVirtual>> timeSchedule =
                    ScheduleUtils.groupSchedule(lsSrcData);

            // The values are copied into a list because the nested adapter needs a List.
            return new ArrayList<>(timeSchedule.values());
        }
    }

    // 根据Date查询日期在一星期中的排序
    private int DateToWeek(Date QuDate) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is shifted to 0–6 through WEEK. For
        // example, Wednesday is 4, which maps to 3. Any value outside that range gives -1.
        int mdiff = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(QuDate);
        mdiff = cal.get(Calendar.DAY_OF_WEEK);

        // 错误数据处理
        if (mdiff < Calendar.SUNDAY || mdiff > Calendar.SATURDAY) {
            return -1;
        }

        // 周几0-6
        return WEEK[mdiff - 1];
    }

    /**
     * 左侧周数据适配器
     */
    private class LeftAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public LeftAdapter() {
            super(R.layout.item_left, mListData);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // Items are always the numeric strings built in getScheduleList. For example, "3" is
            // passed to int2chineseNum as 3.
            final int weekNumTemp = Integer.valueOf(item);
            helper.setText(R.id.tv_left, CommonHelper.int2chineseNum(weekNumTemp));
        }
    }

    /**
     * 异步线程去获取课程数据
     */
    private class TaskSchedule extends CustomAsyncTask {

        @Override
        protected Object doInBackground(Object... params) {
            // This stays null when there is no network connection, and onPostExecute then shows
            // the read failure.
            ArrayList<EduCurriculumScheduleVirtual> lsSourceData = null;
            if (IsNetWorkConnected()) {


                // 处理班级课程+集训课程(混排)
                EduCurriculumScheduleBLL eduCurriculumScheduleBLL = new EduCurriculumScheduleBLL();
                HashMap<String, Object> lsFilter = new HashMap<>();
                // SemesterID goes into every role's filter before any role-specific keys are
                // added.
                lsFilter.put("SemesterID", mSemester.getSysID());

                if (userType == UserType.Student) { //学生
                    lsFilter.put("StudentID", StudentID);

                    // 获取学生班级课程
                    lsSourceData = eduCurriculumScheduleBLL
                            .GetStudentCurriculumScheduleAllListWhere(lsFilter);

                    // 获取集训课程
                    ArrayList<EduCurriculumScheduleVirtual> lsCampaign = eduCurriculumScheduleBLL
                            .GetStudentCampaignScheduleAllListWhere(lsFilter);

                    // Campaign lessons are appended after the class lessons. The list is created
                    // here if the class fetch returned null, so either source alone still shows.
                    if (lsCampaign != null) {
                        if (lsSourceData == null) {
                            lsSourceData = new ArrayList<>();
                        }

                        lsSourceData.addAll(lsCampaign);
                    }

                } else if (userType == UserType.Teacher) { //老师

                    // Brings in the teacher's TYPE-specific keys from onCreate.
                    lsFilter.putAll(mlsFilter);
                    // 获取老师班级或者科目课程
                    lsSourceData = eduCurriculumScheduleBLL
                            .GetTeacherCurriculumScheduleAllListWhere(lsFilter);

                    // UserID is added after the class-schedule call, so only the campaign query
                    // receives it.
                    lsFilter.put("UserID", PreferencesUtils.getUserID());

                    // 班级、教学团队、单个科目课程时不获取集训课程
                    if (!"2".equals(mScheduleType)
                            && !"4".equals(mScheduleType)
                            && !"5".equals(mScheduleType)) {
                        ArrayList<EduCurriculumScheduleVirtual> lsCampaign = eduCurriculumScheduleBLL
                                .GetTeacherCampaignScheduleAllListWhere(lsFilter);

                        if (lsCampaign != null) {
                            if (lsSourceData == null) {
                                lsSourceData = new ArrayList<>();
                            }

                            lsSourceData.addAll(lsCampaign);
                        }
                    }

                } else if (userType == UserType.CampaignTrainee) { //集训考生(只能获取集训课程)
                    // Trainees get campaign lessons only, queried by the semester ID as a string
                    // and the trainee ID, with the remaining arguments null.
                    lsSourceData =
                            eduCurriculumScheduleBLL.GetStudentCampaignScheduleAllListWhere(
                                    mSemester.getSysID() + "",
                                    PreferencesUtils.getCamTraineesID(),
                                    null, null, null);
                }
            }
            return lsSourceData;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            ArrayList<EduCurriculumScheduleVirtual> lsAllData = (ArrayList<EduCurriculumScheduleVirtual>) result;
            // The loading tip is hidden before the result is checked, and the failure branch shows
            // it again.
            mTvTip.setVisibility(View.GONE);
            if (lsAllData != null) {

                //遍历重组数据结构
                for (int i = 0; i < lsDate.size(); i++) {
                    if (lsDate.get(i).getTime() != null) {
                        for (EduCurriculumScheduleVirtual eduCurriculumScheduleVirtual :
                                lsAllData) {
                            Calendar cal = Calendar.getInstance();//使用日历类
                            cal.setTime(eduCurriculumScheduleVirtual.getSchoolDate());

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(lsDate.get(i).getTime());

                            // Calendar.compareTo compares exact millisecond instants, so a lesson
                            // joins a day only if its SchoolDate equals that day's Date including
                            // the time of day. A lesson that matches no day is not shown.
                            if (cal.compareTo(calendar) == 0) {
                                lsDate.get(i).getLsSchedule().add(eduCurriculumScheduleVirtual);
                            }
                        }
                    }
                }
                // By this point mLeftAdapter exists, which the new adapter's count field depends
                // on.
                mAdapter = new DataRecyclerAdapter(lsDate);
                mData.setAdapter(mAdapter);
                GridLayoutManager mlLayoutManager;
                // Seven spans make each grid row one week, which lines the rows up with the left
                // week labels.
                mlLayoutManager = new GridLayoutManager(SemesterScheduleActivity.this, WEEKDAYS);

                mData.setLayoutManager(mlLayoutManager);

                mData.setNestedScrollingEnabled(false);
                // This passes the same list given to the constructor, so the grid shows the days
                // with their filled lessons.
                mAdapter.setNewData(lsDate);
            } else {
                mTvTip.setVisibility(View.VISIBLE);
                mTvTip.setText("读取数据失败");
            }
        }

    }

}
