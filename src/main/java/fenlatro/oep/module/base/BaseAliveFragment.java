/*
 * Gives live-page fragments access to the host's schedule, play type, play state, server time and
 * open-mall schedule. Each value is looked up through aty on every call, so callers always see the
 * host's current one. The fragment also keeps three local flags that subclasses set: a play-state
 * override, teacher-resource playback and sign-in. From these it derives role and date checks: the
 * class teacher, a campaign manager, an open-mall viewer and whether the schedule is in the
 * current semester. User and teacher IDs are read from PreferencesUtils on every call.
 */
package fenlatro.oep.module.base;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.enums.CurriculumScheduleTypeKeyItem;
import fenlatro.oep.module.oep.live.AliveTabActivity_ijk;
import fenlatro.oep.utils.PreferencesUtils;
import fenlatro.oep.utils.ScheduleUtils;

/**
 * 直播页面（AliveTabActivity_ijk）中 Fragment 的基类。
 * The schedule, play type and play state belong to the host AliveTabActivity_ijk, which works them
 * out before it adds its pages. CampaignVideoInfoFragment.newInstance() takes no arguments, so the
 * host is the one source for every subclass; outside that host they are null.
 * It never registers on EventBus: the subclasses that listen register themselves.
 */
public class BaseAliveFragment extends BaseFragment {

    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    protected View rootView;

    private Integer mPlayState = null;//LiveStatusEvent 带来的播放状态
    private boolean mPlayingTeacherResources = false;//正在播放老师端资源
    private boolean mIsSign = false;//已签到

    /**
     * 直播页面，不在其中时为null
     */
    private AliveTabActivity_ijk getAliveActivity() {
        // aty is set in BaseFragment.onAttach. Before attach it is null, instanceof is false, and
        // every host-backed getter returns null.
        return aty instanceof AliveTabActivity_ijk ? (AliveTabActivity_ijk) aty : null;
    }

    public EduCurriculumScheduleVirtual getSchedule() {
        AliveTabActivity_ijk activity = getAliveActivity();
        return activity == null ? null : activity.getSchedule();
    }

    public Integer getPlayType() {
        AliveTabActivity_ijk activity = getAliveActivity();
        return activity == null ? null : activity.getPlayType();
    }

    /**
     * 1 未开始, 2 直播中, 3 已结束; null 未知。
     * A state received with setPlayState (from LiveStatusEvent) wins over the host's.
     */
    public Integer getPlayState() {
        // Once setPlayState has run, nothing here resets the override to null, so the host's state
        // is not read again. For example, if the host reports 1 and setPlayState(2) was called,
        // the result is 2.
        if (mPlayState != null) {
            return mPlayState;
        }
        AliveTabActivity_ijk activity = getAliveActivity();
        return activity == null ? null : activity.getPlayState();
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    public boolean isPlayingTeacherResources() {
        return mPlayingTeacherResources;
    }

    public void setPlayingTeacherResources(boolean playingTeacherResources) {
        mPlayingTeacherResources = playingTeacherResources;
    }

    public void setSign(boolean sign) {
        mIsSign = sign;
    }

    /**
     * 是否本学期的课程。
     * Semesters are the half-years March-August and September-February. The schedule's SchoolDate
     * (else its ClassStart) must fall in the same one as the host's server time (else the device
     * clock). No date gives false.
     */
    public boolean isCurrentSemester() {
        EduCurriculumScheduleVirtual schedule = getSchedule();
        if (schedule == null) {
            return false;
        }
        // SchoolDate wins over ClassStart when both are set.
        Date date = schedule.getSchoolDate() != null ? schedule.getSchoolDate() : schedule.getClassStart();
        if (date == null) {
            return false;
        }
        AliveTabActivity_ijk activity = getAliveActivity();
        // A null server time falls back to the device clock at the moment of the call.
        Date now = activity != null && activity.getServerTime() != null ? activity.getServerTime() : new Date();
        return getSemesterIndex(date) == getSemesterIndex(now);
    }

    /**
     * Calendar months are zero-based, so March is 2. Worked examples: 2020-03 gives (24240+2-2)/6
     * = 4040; 2020-08 gives 24245/6 = 4040; 2020-09 gives 24246/6 = 4041; 2021-02 gives
     * (24252+1-2)/6 = 4041. So September 2020 and February 2021 share one semester. The default
     * time zone decides the month for dates near midnight.
     */
    private static int getSemesterIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // months counted from March of year 0, six to a semester
        return (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) - Calendar.MARCH) / 6;
    }

    /**
     * Read fresh on each call, so a change in preferences shows at once.
     */
    public Integer getUserID() {
        return PreferencesUtils.getUserID();
    }

    public Integer getStudentID() {
        return PreferencesUtils.getStudentID();
    }

    public Integer getTeacherID() {
        return PreferencesUtils.getTeacherID();
    }

    public Integer getUserType() {
        return PreferencesUtils.getUserType();
    }

    /**
     * 是否授课教师：the schedule has a teacher and it is the signed-in teacher.
     */
    public boolean isGiveClassTeacher() {
        EduCurriculumScheduleVirtual schedule = getSchedule();
        // Integer.equals with a null signed-in teacher ID gives false.
        return schedule != null && schedule.getTeacherID() != null && schedule.getTeacherID().equals(getTeacherID());
    }

    /**
     * 是否活动管理角色：on a campaign schedule, its undertake owner (a user ID), one of its training
     * assistants (teacher IDs, as in ScheduleUtils) or a group manager (ScheduleUtils.onlyCamGroupManager).
     * The trainer giving the class is not one.
     */
    public boolean isManagerRole() {
        EduCurriculumScheduleVirtual schedule = getSchedule();
        // A schedule whose type key item is null or not Campaign is never a manager role.
        if (schedule == null || !CurriculumScheduleTypeKeyItem.Campaign.value().equals(schedule.getCurriculumScheduleTypeKeyItem())) {
            return false;
        }
        Integer userID = getUserID();
        Integer teacherID = getTeacherID();
        // The owner test uses the user ID, while the assistant test uses the teacher ID. The
        // assistant test requires a positive teacher ID, so a 0 teacher ID never matches an empty
        // assistant slot.
        return (userID != null && userID.equals(schedule.getUndertakeOwner()))
                || (teacherID > 0 && (teacherID.equals(schedule.getTrainingAssistant1()) || teacherID.equals(schedule.getTrainingAssistant2())))
                || ScheduleUtils.onlyCamGroupManager(schedule, userID, teacherID);
    }

    /**
     * 开放商城课程，且不是授课教师
     */
    public boolean isOpenMallAndNoGiveClass() {
        EduCurriculumScheduleVirtual schedule = getSchedule();
        // Boolean.TRUE.equals treats a null IsOpenMall as false.
        return schedule != null && Boolean.TRUE.equals(schedule.getIsOpenMall()) && !isGiveClassTeacher();
    }

    /**
     * 开放商城课程详情，由直播页面在添加页面前加载；没有时为null
     */
    public EduCurriculumScheduleVirtual getOpenMallSchedule() {
        AliveTabActivity_ijk activity = getAliveActivity();
        return activity == null ? null : activity.getOpenMallSchedule();
    }

    /**
     * 授课教师名称：the schedule's, else the open-mall schedule's, else "".
     */
    public String getTeacherName() {
        EduCurriculumScheduleVirtual schedule = getSchedule();
        // An empty name on the schedule counts as missing. On the open-mall fallback, an empty
        // name is returned as it is.
        if (schedule != null && schedule.getTeacherName() != null && !schedule.getTeacherName().isEmpty()) {
            return schedule.getTeacherName();
        }
        EduCurriculumScheduleVirtual openMallSchedule = getOpenMallSchedule();
        return openMallSchedule != null && openMallSchedule.getTeacherName() != null ? openMallSchedule.getTeacherName() : "";
    }
}
