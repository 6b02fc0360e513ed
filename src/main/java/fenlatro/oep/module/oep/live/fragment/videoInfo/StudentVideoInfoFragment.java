/*
 * Shows the details of one live-class schedule and lets the student sign in to it. onCreate reads
 * the schedule from the arguments and registers for EventBus, and onStart fills in the course text
 * and starts a background fetch of the sign-in log. The fetched log drives setSignButton, which
 * either shows the signed state or wires a click handler whose outcome depends on the current play
 * state. An allowed click runs a second task that gets the server time, submits a sign-in record
 * and, on success, shows it as signed and posts LiveSignEvent. LiveStatusEvent and LivePlayEvent
 * update the play state or the teacher-resource flag and then fetch the log again.
 */
package fenlatro.oep.module.oep.live.fragment.videoInfo;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.oep.R;
import fenlatro.oep.bll.EduStudentLearnToSignInLogsBLL;
import fenlatro.oep.bll.StdSystemBLL;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.EduStudentLearnToSignInLogs;
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual;
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo;
import fenlatro.oep.entity.enums.SettingActionType;
import fenlatro.oep.eventbus.LivePlayEvent;
import fenlatro.oep.eventbus.LiveSignEvent;
import fenlatro.oep.eventbus.LiveStatusEvent;
import fenlatro.oep.module.base.BaseAliveFragment;
import fenlatro.oep.utils.CommonHelper;

/**
 * Play state, the teacher-resource and semester flags, the student and user IDs, the task queue
 * (AddTask, ExecutePendingTask) and helpers such as setSign and showToast are not defined here and
 * come from BaseAliveFragment.
 */
public class StudentVideoInfoFragment extends BaseAliveFragment {

    /*控件*/
    @ViewInject(R.id.course)
    private TextView mTvCourseName;

    @ViewInject(R.id.course_time)
    private TextView mTvCourseTime;

    @ViewInject(R.id.teacher)
    private TextView mTvTeacherName;

    @ViewInject(R.id.sign)
    private TextView mTvSign;

    @ViewInject(R.id.sign_view)
    private LinearLayout mllSign;

    @ViewInject(R.id.sign_time)
    private TextView mTvSignTime;

    @ViewInject(fenlatro.oep.guangdong.foshan.production.R.id.swipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @ViewInject(R.id.appBarLayout)
    private AppBarLayout appBarLayout;

    /*数据成员*/
    private Date mServerTime = null;
    private EduStudentLearnToSignInLogsBLL mSignInLogsBLL = new EduStudentLearnToSignInLogsBLL();
    private StdSystemBLL mSystemBLL = new StdSystemBLL();
    /**
     * Null when the arguments carry no schedule; onStart, the refresh listener and the
     * status-event handler skip their work then.
     */
    private EduCurriculumScheduleVirtual mSchedule = null;
    /**
     * Taken from the arguments and replaced by the play type of each LiveStatusEvent.
     */
    private Integer mPlayType;    //播放类型

    /**
     * Holds the last task started by each request method, so a new one is created only when none
     * exists or the previous one has FINISHED; repeated requests are dropped while one is pending
     * or running.
     */
    private TaskStudentLearnToSignInLogs taskStudentLearnToSignInLogs;
    private TaskSettingStudentLearnToSignInLogs taskSettingStudentLearnToSignInLogs;

    /**
     * Packs the schedule and play type into the arguments bundle, which onCreate reads back, also
     * when the system recreates the fragment.
     */
    public static Fragment newInstance(EduCurriculumScheduleVirtual schedule, int playType) {
        StudentVideoInfoFragment fragment = new StudentVideoInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("schedule", schedule);
        bundle.putInt("playType", playType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is inflated before injection because x.view().inject binds the @ViewInject
        // fields by finding their IDs in this view, and initView needs them bound.
        rootView = inflater.inflate(R.layout.fragment_alive_schedule_info_and_sign, container, false);
        x.view().inject(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // playType is read only when a schedule is present, so mPlayType stays null otherwise.
        if (data != null && data.getSerializable("schedule") != null) {
            mSchedule = (EduCurriculumScheduleVirtual) data.getSerializable("schedule");
            mPlayType = data.getInt("playType");
        }
        // Paired with the unregister in onDestroy, so the @Subscribe handlers receive events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);//注册EventBus
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs each time the fragment becomes visible again, so the sign-in state and
        // course text are refreshed on every return.
        if (isAdded() && mSchedule != null) {
            getStudentSignInLogs();

            setScheduleInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销EventBus
    }

    private void initView() {
        mTvSign.setVisibility(View.VISIBLE);
        // 取消AppBar滚动效果
        View appBarView = appBarLayout.getChildAt(0);
        if (appBarView != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) appBarView.getLayoutParams();
            params.setScrollFlags(0);
        }

        // 下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped later by setSignButton when the fetch result arrives, or here
            // at once when there is no schedule to query.
            mSwipeRefreshLayout.setRefreshing(true);
            if (mSchedule != null) {
                getStudentSignInLogs();
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Course name order in that mode: the schedule's own name, then the name from
     * getOpenMallSchedule, then an empty string; otherwise the schedule's name goes through
     * CommonHelper.getVal with "" as the default argument.
     */
    private void setScheduleInfo() {
        String courseName = "";
        if (isOpenMallAndNoGiveClass()) {
            if (!TextUtils.isEmpty(mSchedule.getCourseName())) {
                courseName = mSchedule.getCourseName();
            } else {
                EduCurriculumScheduleVirtual openMallSchedule = getOpenMallSchedule();
                if (openMallSchedule != null) {
                    if (!TextUtils.isEmpty(openMallSchedule.getCourseName())) {
                        courseName = openMallSchedule.getCourseName();
                    }
                }
            }
        } else {
            courseName = CommonHelper.getVal(mSchedule.getCourseName(), "");
        }
        mTvCourseName.setText(courseName);

        //日程日期
        if (mSchedule.getSchoolDate() != null && mSchedule.getClassStart() != null && mSchedule.getClassEnd() != null) {
            StringBuffer courseTimesb = new StringBuffer().append("直播时间:")
                    .append(CommonConvertor.DateTimeToString(mSchedule.getSchoolDate(), "yyyy-MM-dd"))
                    .append("  ").append(CommonConvertor.DateTimeToString(mSchedule.getClassStart(), "HH:mm"))
                    .append("~").append(CommonConvertor.DateTimeToString(mSchedule.getClassEnd(), "HH:mm"));
            mTvCourseTime.setText(courseTimesb);
        }

        //授课教师
        String teacherName = getTeacherName();
        if (!TextUtils.isEmpty(teacherName)) {
            mTvTeacherName.setText("授课教师:" + teacherName);
        } else {
            // Without a teacher name the whole line is hidden rather than showing an empty label.
            mTvTeacherName.setVisibility(View.GONE);
        }
    }

    /**
     * logs is null when the fetch finds no record. A positive getSignInBy counts as signed; null,
     * zero or a negative value leaves the student unsigned.
     */
    private void setSignButton(EduStudentLearnToSignInLogsVirtual logs) {
        if (logs != null && logs.getSignInBy() != null && logs.getSignInBy() > 0) {
            studentIsSign(logs);
        } else {
            // 设置签到状态
            if (getPlayState() != null) {
                // Background rule: state 2 always lights the button, state 3 lights it only when a
                // teacher resource is playing in the current semester, and any other state or a
                // null state stays gray.
                switch (getPlayState()) {
                    case 3:
                        if (isPlayingTeacherResources() && isCurrentSemester()) setSignBtnBgLight(true);
                        else setSignBtnBgLight(false);
                        break;
                    case 2:
                        setSignBtnBgLight(true);
                        break;
                    default:
                        setSignBtnBgLight(false);
                        break;
                }
            } else {
                setSignBtnBgLight(false);
            }

            setSign(false);

            mTvSign.setText("未签到");
            mTvSignTime.setVisibility(View.GONE);

            //设置签到操作
            mTvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer playState = getPlayState();
                    if (playState != null) {
                        switch (playState) {
                            case 1:
                                setSignBtnBgLight(false);
                                showToast("签到失败,请在直播开始后再进行签到");
                                break;
                            case 2:
                                SettingStudentSignInLogs();
                                break;
                            case 3:
                                //老师端资源
                                if (isPlayingTeacherResources()) {
                                    if (isCurrentSemester()) {
                                        SettingStudentSignInLogs();
                                    } else {
                                        showToast("签到失败,不是当前学期");
                                    }
                                } else {
                                    setSignBtnBgLight(false);
                                    showToast("签到失败,直播已结束");
                                }
                                break;
                        }
                    } else {
                        Toast.makeText(getActivity(), "签到失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // Runs on both branches, so a pull-to-refresh spinner always stops once a fetched result
        // has been applied.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Takes the base type so both a fetched log and the locally built
     * SettingStudentLearnToSignInLogsInfo can be shown.
     */
    private void studentIsSign(EduStudentLearnToSignInLogs logs) {
        setSign(true);
        mTvSign.setText("已签到");

        //取消签到操作
        mTvSign.setOnClickListener(null);

        // Falls back to the updated time when no sign-in time is stored; after a local sign-in
        // both hold mServerTime, so either gives the same value.
        Date signInTime = null;
        if (logs.getSignInTime() != null) {
            signInTime = logs.getSignInTime();
        } else {
            signInTime = logs.getUpdatedTime();
        }

        mTvSignTime.setText(CommonConvertor.DateTimeToString(signInTime));
        mTvSignTime.setVisibility(View.VISIBLE);
        setSignBtnBgLight(false);

        // Posted every time the signed state is shown, including after each refetch, not only
        // after a new sign-in.
        EventBus.getDefault().post(new LiveSignEvent(true));//发送已签到通知
    }

    /**
     * The isAdded check is needed because getResources requires the fragment to be attached, and
     * tasks or events may finish after it detaches.
     */
    private void setSignBtnBgLight(boolean isLight) {
        if (this.isAdded()) {
            if (isLight) {
                mllSign.setBackground(getResources().getDrawable(R.drawable.frame_alive_sign_blue));
            } else {
                mllSign.setBackground(getResources().getDrawable(R.drawable.frame_alive_sign_gray));
            }
        }
    }

    /**
     * 接收授课日程状态改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LiveStatusEvent event) {
        Log.i("event", TAG + "Event----LiveStatusEvent");
        if (mSchedule != null) {
            int playState = event.getPlayState();
            // Grays the button at once for any state but 2, so it does not stay lit while the
            // refetch below decides its final look.
            if (playState != 2) {
                mllSign.setBackground(getResources().getDrawable(R.drawable.frame_alive_sign_gray));
            }

            // The new state is stored before the refetch, so setSignButton applies the background
            // and click rules of this state.
            setPlayState(event.getPlayState());
            mPlayType = event.getPlayType();

            getStudentSignInLogs();
        }
    }

    /**
     * 接收资源播放事件，重置签到按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LivePlayEvent event) {
        Log.i("event", TAG + "Event----LivePlayEvent");
        // Any event with a non-null URL marks a teacher resource as playing, which enables sign-in
        // in state 3, and then refetches the log.
        if (event.getUrl() != null) {
            setPlayingTeacherResources(true);
            getStudentSignInLogs();
        }

    }

    /**
     * 获取学生签到项目
     */
    public void getStudentSignInLogs() {
        // The check and the field assignment both run on the main thread, so at most one fetch is
        // queued or running at a time.
        if (this.taskStudentLearnToSignInLogs == null || this.taskStudentLearnToSignInLogs.getStatus() == CustomAsyncTask.Status.FINISHED) {
            // 初始化任务数据
            taskStudentLearnToSignInLogs = new TaskStudentLearnToSignInLogs();
            // 添加到任务组中
            AddTask(taskStudentLearnToSignInLogs);
            // 执行异步任务
            ExecutePendingTask();
        }
    }

    /**
     * 设置学生签到项目
     */
    private void SettingStudentSignInLogs() {
        // The same guard here stops repeated taps from submitting several sign-in records while
        // one request is in flight.
        if (this.taskSettingStudentLearnToSignInLogs == null || this.taskSettingStudentLearnToSignInLogs.getStatus() == CustomAsyncTask.Status.FINISHED) {
            // 初始化任务数据
            taskSettingStudentLearnToSignInLogs = new TaskSettingStudentLearnToSignInLogs();
            // 添加到任务组中
            AddTask(taskSettingStudentLearnToSignInLogs);
            // 执行异步任务
            ExecutePendingTask();
        }
    }


    /* 内部类 */

    /**
     * 设置学生签到状态
     */
    private class TaskSettingStudentLearnToSignInLogs extends CustomAsyncTask {
        /**
         * Kept on the task so onPostExecute can show the submitted record's sign-in time without a
         * refetch.
         */
        SettingStudentLearnToSignInLogsInfo signInLogs;

        @Override
        protected Object doInBackground(Object[] params) {
            // 获取服务器时间
            mServerTime = mSystemBLL.GetServerTime();
            ArrayList<SettingStudentLearnToSignInLogsInfo> loglist = new ArrayList<>();
            signInLogs = new SettingStudentLearnToSignInLogsInfo();
            signInLogs.setSettingActionType(SettingActionType.SignIn.value());
            signInLogs.setStudentID(getStudentID());
            signInLogs.setSignInBy(getUserID());
            signInLogs.setCurriculumScheduleID(mSchedule.getSysID());
            signInLogs.setCreatedBy(getUserID());
            signInLogs.setCreatedTime(mServerTime);
            signInLogs.setSignInTime(mServerTime);
            signInLogs.setUpdatedBy(getUserID());
            signInLogs.setUpdatedTime(mServerTime);
            loglist.add(signInLogs);
            // Only the success flag in result.first is used; the list in result.second is ignored.
            Pair<Boolean, ArrayList<EduStudentLearnToSignInLogs>> result = mSignInLogsBLL.SettingStudentLearnToSignInLogs(loglist);

            // A null result or null flag is turned into false, so onPostExecute normally receives
            // a Boolean.
            if (result != null && result.first != null) {
                return result.first;
            } else {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            // Success shows the signed state from the local record; false or null shows the retry
            // toast and leaves the button clickable.
            Boolean isSignIn = (Boolean) obj;
            if (isSignIn != null) {
                if (isSignIn) {
                    studentIsSign(signInLogs);
                } else {
                    Toast.makeText(getActivity(), "签到失败,请稍后再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "签到失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 获取学生签到记录
     */
    private class TaskStudentLearnToSignInLogs extends CustomAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Both IDs are sent as strings by concatenating them with an empty string.
            return mSignInLogsBLL.GetStudentLearnToSignInLogsDetail(getStudentID() + "", mSchedule.getSysID() + "");
        }

        @Override
        protected void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            // A null result also reaches setSignButton, which then shows the unsigned state.
            EduStudentLearnToSignInLogsVirtual logsVirtual = (EduStudentLearnToSignInLogsVirtual) obj;
            setSignButton(logsVirtual);
        }
    }
}
