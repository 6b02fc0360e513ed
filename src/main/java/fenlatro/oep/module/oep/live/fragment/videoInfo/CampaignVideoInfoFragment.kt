/*
 * Shows a live session's schedule header and a sign-in button and, when the host asks for it or
 * the user is a manager, a list of campaign groups with sign-in totals that is reloaded on a
 * timer. initView fills the header and then sets up either the group list or the sign-in loading.
 * Sign-in loading branches by user type: the teacher who gives the class goes through
 * TaskGetTeacherCurriculumScheduleDetail and handleGetTeacherSignInfoResult, and everyone else
 * goes through TaskStudentLearnToSignInLogs and setSignButton. Both paths colour tvSign and attach
 * a click handler from the host's play state. Each async task field holds at most one live
 * instance, and every load result stops the swipe-refresh spinner.
 */
package fenlatro.oep.module.oep.live.fragment.videoInfo

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fgm_campaign_video_info.*

import org.greenrobot.eventbus.EventBus

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.CampaignGroupAdapter
import fenlatro.oep.bll.CampaignBLL
import fenlatro.oep.bll.EduStudentLearnToSignInLogsBLL
import fenlatro.oep.bll.StdSystemBLL
import fenlatro.oep.entity.CamGroupingsVirtual
import fenlatro.oep.entity.EduStudentLearnToSignInLogs
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual
import fenlatro.oep.entity.EduTeacherCurriculumSchedule
import fenlatro.oep.entity.EduTeacherCurriculumScheduleVirtual
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo
import fenlatro.oep.entity.SettingTeacherCurriculumScheduleInfo
import fenlatro.oep.entity.enums.CurriculumScheduleTypeKeyItem
import fenlatro.oep.entity.enums.SettingActionType
import fenlatro.oep.entity.enums.UserType
import fenlatro.oep.eventbus.LivePlayEvent
import fenlatro.oep.eventbus.LiveSignEvent
import fenlatro.oep.module.base.BaseAliveFragment
import fenlatro.oep.module.oep.live.AliveTabActivity_ijk
import fenlatro.oep.task.TaskCallBack
import fenlatro.oep.task.TaskGetTeacherCurriculumScheduleDetail
import fenlatro.oep.task.TaskSettingTeacherCurriculumSchedule
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.PreferencesUtils
import fenlatro.oep.utils.ScheduleUtils
import fenlatro.oep.utils.SimpleTimerHelper
import fenlatro.oep.view.dialog.CampaignGroupBottomFgmDialog

/**
 * Registered as its own SwipeRefreshLayout listener in initView, so a pull gesture calls
 * onRefresh.
 */
class CampaignVideoInfoFragment : BaseAliveFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {

        @JvmStatic
        fun newInstance(): CampaignVideoInfoFragment {
            return CampaignVideoInfoFragment()
        }

    }

    /**
     * Created in getStudentSignInLogs and used by both student tasks through ?., so while it is
     * null those tasks get null back.
     */
    private var mSignInLogsBLL: EduStudentLearnToSignInLogsBLL? = null
    private var mAdapter: CampaignGroupAdapter? = null
    /**
     * Inflated at the end of initView and used by updateGroupList as the adapter's empty view when
     * a load returns no groups.
     */
    private var notDataView: View? = null
    /**
     * Each task field below keeps the last instance so that a new one is started only when none
     * exists or the previous one has FINISHED.
     */
    private var taskGetCampaignGroupingsAllList: TaskGetCampaignGroupings? = null
    private var taskGetTeacherCurriculumScheduleDetail: TaskGetTeacherCurriculumScheduleDetail? = null
    private var taskSettingStudentLearnToSignInLogs: TaskSettingStudentLearnToSignInLogs? = null
    private var taskSettingTeacherCurriculumSchedule: TaskSettingTeacherCurriculumSchedule? = null
    private var taskStudentLearnToSignInLogs: TaskStudentLearnToSignInLogs? = null
    private val mCampaignBLL = CampaignBLL()
    private val mSystemBLL = StdSystemBLL()
    private var refreshGroupListTimerHelper: SimpleTimerHelper? = null
    /**
     * Written only by setTeacherTestLiveButton; while it is true, initView and onRefresh skip
     * loading sign-in info.
     */
    private var mIsTestPlayLiveTime: Boolean? = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fgm_campaign_video_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        var title: String? = null
        // Joins campaign and item names with a dash when an item name exists (campaign "A", item
        // "B" gives "A-B"), otherwise shows the campaign name alone; a null part becomes an empty
        // string.
        title = if (!getSchedule()?.itemName.isNullOrEmpty()) {
            (getSchedule()?.campaignName ?: "") + "-" + (getSchedule()?.itemName ?: "")
        } else {
            getSchedule()?.campaignName ?: ""
        }
        tvCampaignName.text = title
        tvTrainerTeacher.text = "培训教师：" + (getSchedule()?.teacherName ?: "")
        tvTime.text = "直播时间：" + CommonHelper.getDateStrFormat(getSchedule()?.classStart, getSchedule()?.classEnd, true)
        swipeRefreshLayout.setColorSchemeResources(R.color.red)
        swipeRefreshLayout.setOnRefreshListener(this)
        if (showCampaignGroupList() || isManagerRole()) {
            // This must run before the check below, because it sets mIsTestPlayLiveTime; while the
            // push-stream test button is shown, and for a manager role, no sign-in info is loaded.
            setTeacherTestLiveButton()
            if (mIsTestPlayLiveTime == false && !isManagerRole()) {
                getSignInfo()
            }
            // The group list is built only in this branch, so mAdapter stays null in the other one
            // and its ?. calls do nothing.
            val layoutManager = LinearLayoutManager(aty as Context, LinearLayoutManager.VERTICAL, false)
            recGroup.layoutManager = layoutManager
            recGroup.setHasFixedSize(true)
            mAdapter = CampaignGroupAdapter()
            recGroup.adapter = mAdapter
            // Tapping a row opens the bottom dialog for that row's group.
            mAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
                showGroupBottomDialog(this@CampaignVideoInfoFragment.mAdapter?.getItem(position))
            }
            // Starts the periodic reload, which also runs one load straight away.
            startRefreshGroupListTimer()
        } else {
            getSignInfo()
        }
        // Inflated in both branches, but only the group-list branch ever shows it.
        notDataView = layoutInflater.inflate(R.layout.empty_view, (recGroup.parent as ViewGroup), false)
    }

    private fun showGroupBottomDialog(item: CamGroupingsVirtual?) {
        // The dialog height comes from the host's pager minus its tabs; it is 0 when the host is
        // not AliveTabActivity_ijk.
        val dialog = CampaignGroupBottomFgmDialog.newInstance(getSchedule(), item, getGroupBottomDialogHeight())
        dialog.show(childFragmentManager, "CampaignGroupBottomFgm")
    }

    /**
     * With the group list on (as in initView), a refresh reloads groups and also sign info, except
     * while the push-stream test button is shown or for a manager role.
     */
    override fun onRefresh() {
        // With no schedule there is nothing to load, so only the spinner is stopped.
        if (getSchedule() != null) {
            if (showCampaignGroupList() || isManagerRole()) {
                getGroupList()
                if (mIsTestPlayLiveTime == false && !isManagerRole()) getSignInfo()
            } else {
                getSignInfo()
            }
        } else {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun getSignInfo() {
        // Students and campaign trainees load their own sign-in log. Teachers load the schedule
        // detail only if they give the class, and otherwise use the student log. Other user types
        // load nothing and only stop a refresh spinner.
        if (getUserType() == UserType.Student.value()) {
            tvSign.visibility = View.VISIBLE
            getStudentSignInLogs()
        } else if (getUserType() == UserType.Teacher.value()) {
            if (isGiveClassTeacher()) {
                tvSign.visibility = View.VISIBLE
                // The schedule's sysID identifies the curriculum schedule whose teacher sign-in
                // detail is fetched.
                getTeacherCurriculumScheduleDetail(getSchedule().sysID)
            } else {
                tvSign.visibility = View.VISIBLE
                getStudentSignInLogs()
            }
        } else if (getUserType() == UserType.CampaignTrainee.value()) {
            tvSign.visibility = View.VISIBLE
            getStudentSignInLogs()
        } else {
            swipeRefreshLayout.isRefreshing = false
        }

    }

    private fun getGroupList() {
        // A call made while the previous load is still pending or running is dropped rather than
        // queued, so timer ticks during a slow load do not pile up requests.
        if (taskGetCampaignGroupingsAllList == null || taskGetCampaignGroupingsAllList!!.status == CustomAsyncTask.Status.FINISHED) {
            taskGetCampaignGroupingsAllList = TaskGetCampaignGroupings()
            AddTask(taskGetCampaignGroupingsAllList)
            ExecutePendingTask()
        }
    }

    private fun updateGroupList(dataList: ArrayList<CamGroupingsVirtual>?) {
        // For a user who only manages campaign groups, the list goes through
        // removeDataByCampaignGroupManager before anything is counted, so any change it makes to
        // the list also shows in the totals.
        if (ScheduleUtils.onlyCamGroupManager(getSchedule(), getUserID(), getTeacherID())) {
            ScheduleUtils.removeDataByCampaignGroupManager(dataList, getUserID())
        }
        llGroupInfo.visibility = View.VISIBLE
        val count = dataList?.size ?: 0
        var signInStr = ""
        // Example: groups with totals 10 and 8 and sign-ins 6 and 3 give 9 signed out of 18, shown
        // as "已签/未签：9/9"; if any group's total is -1, only "已签：9" is shown.
        if (dataList != null && count > 0) {
            var isHasLimitTotal = false
            var signInCount = 0
            var totalCount = 0
            for (item in dataList) {
                if (item.totalCount != null && item.totalCount!! == -1) {
                    isHasLimitTotal = true
                }
                signInCount += item?.signInCount ?: 0
                // A group with a negative total still adds its sign-ins above, but its total is
                // left out of the sum.
                if ((item.totalCount ?: 0) < 0) continue
                totalCount += item.totalCount ?: 0
            }
            if (isHasLimitTotal) {
                signInStr = "已签：$signInCount"
            } else {
                val unSignCount = totalCount - signInCount
                signInStr = "已签/未签：$signInCount/$unSignCount"
            }
        }
        tvSignTotal.text = signInStr
        tvGroupCount.text = "参加小组：$count"
        tvGroupCount2.text = "$count" + "个小组"
        // The group-total display is switched on for each loaded result, whether or not the list
        // is empty.
        mAdapter?.setShowGroupTotal(true)
        // Existing rows are replaced by the new list's items. An empty or null result clears them
        // and sets the placeholder view.
        if (dataList != null && dataList.size > 0) {
            mAdapter?.data?.clear()
            mAdapter?.addData(dataList)
        } else {
            mAdapter?.data?.clear()
            mAdapter?.setEmptyView(notDataView)
        }

    }

    private fun getTeacherCurriculumScheduleDetail(curriculumScheduleID: Int?) {
        if (taskGetTeacherCurriculumScheduleDetail == null || taskGetTeacherCurriculumScheduleDetail!!.status == CustomAsyncTask.Status.FINISHED) {
            // Success and failure both go through handleGetTeacherSignInfoResult; a failed load is
            // treated like an unsigned schedule with no detail.
            taskGetTeacherCurriculumScheduleDetail = TaskGetTeacherCurriculumScheduleDetail(curriculumScheduleID, object : TaskCallBack<EduTeacherCurriculumScheduleVirtual>() {
                override fun onResponse(info: EduTeacherCurriculumScheduleVirtual) {
                    handleGetTeacherSignInfoResult(info)
                    swipeRefreshLayout.isRefreshing = false
                }

                override fun onFail() {
                    handleGetTeacherSignInfoResult(null)
                    swipeRefreshLayout.isRefreshing = false
                }
            })
            AddTask(taskGetTeacherCurriculumScheduleDetail)
            ExecutePendingTask()
        }
    }

    private fun handleGetTeacherSignInfoResult(info: EduTeacherCurriculumScheduleVirtual?) {
        // The teacher counts as signed in only when signInBy is positive and a signInTime exists;
        // then the button turns grey, its click handler is removed and the time is shown.
        if (info != null && info.signInBy != null && info.signInBy > 0 && info.signInTime != null) {
            tvSign.setOnClickListener(null)
            setSignBtnBgLight(false)
            CommonHelper.setLiveSignBtnText(tvSign, "已签到", info.signInTime)
        } else {
            // Button colour by play state: 2 is blue; 3 is blue only when
            // isPlayingTeacherResources holds and the course is in the current semester or is a
            // Campaign schedule; null, 1 and any other value are grey.
            if (getPlayState() == null) {
                setSignBtnBgLight(false)
            } else {
                when (getPlayState()) {
                    1 -> setSignBtnBgLight(false)
                    2 -> setSignBtnBgLight(true)
                    3 -> {
                        if (isPlayingTeacherResources() && (isCurrentSemester() || CurriculumScheduleTypeKeyItem.Campaign.value() == getSchedule().curriculumScheduleTypeKeyItem)) {
                            setSignBtnBgLight(true)
                        } else {
                            setSignBtnBgLight(false)
                        }
                    }
                    else -> setSignBtnBgLight(false)
                }
            }
            tvSign.text = "未签到"
            // The handler reads the play state again when tapped, so a change after the load is
            // honoured. States 2 and a qualifying 3 submit the sign-in with the loaded detail,
            // which may be null; a value other than 1 to 3 does nothing.
            tvSign.setOnClickListener {
                if (getPlayState() == null) {
                    Toast.makeText(activity as Context, "签到失败,请稍后再试", Toast.LENGTH_SHORT).show()
                } else {
                    when (getPlayState()) {
                        1 -> {
                            setSignBtnBgLight(false)
                            Toast.makeText(activity as Context, "签到失败,请在直播开始后再进行签到", Toast.LENGTH_SHORT).show()
                        }
                        2 -> {
                            setSettingTeacherCurriculumSchedule(info)
                        }
                        3 -> {
                            if (isPlayingTeacherResources() == true) {
                                if (isCurrentSemester() || CurriculumScheduleTypeKeyItem.Campaign.value() == getSchedule().curriculumScheduleTypeKeyItem)
                                    setSettingTeacherCurriculumSchedule(info)
                                else
                                    showToast("签到失败,非本学期课程")
                            } else {
                                setSignBtnBgLight(false)
                                Toast.makeText(activity as Context, "签到失败,直播已结束", Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a SignIn request for the current schedule and user. The record's sysID is set only
     * when a detail was loaded; non-teachers get a toast and no request.
     */
    private fun setSettingTeacherCurriculumSchedule(teacherCurriculumSchedule: EduTeacherCurriculumScheduleVirtual?) {
        if (!isGiveClassTeacher()) {
            showToast("只有授课教师才可以签到哦！")
            return
        }
        val settingTeacherCurriculumInfo = SettingTeacherCurriculumScheduleInfo()
        if (getSchedule() != null) {
            settingTeacherCurriculumInfo.setOneOfCurriculumScheduleID(getSchedule()?.sysID)
        }
        settingTeacherCurriculumInfo.setSettingActionType(SettingActionType.SignIn.value())
        settingTeacherCurriculumInfo.setSignInBy(getUserID())
        settingTeacherCurriculumInfo.setUpdatedBy(getUserID())
        if (teacherCurriculumSchedule != null)
            settingTeacherCurriculumInfo.setSysID(teacherCurriculumSchedule.sysID)
        // A tap while an earlier submit is still running is ignored without feedback.
        if (taskSettingTeacherCurriculumSchedule == null || taskSettingTeacherCurriculumSchedule!!.status == CustomAsyncTask.Status.FINISHED) {
            taskSettingTeacherCurriculumSchedule = TaskSettingTeacherCurriculumSchedule(settingTeacherCurriculumInfo, object : TaskCallBack<Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>?>>() {
                override fun onResponse(info: Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>?>?) {
                    // On success the shown time comes from the first returned row, using
                    // signInTime or else updatedTime; an empty or null row list passes a null time
                    // to setLiveSignBtnText.
                    if (info?.first == true) {
                        var signInTime: Date? = null
                        if (info.second != null && info.second!!.size > 0) {
                            val item = info.second!![0]
                            signInTime = if (item.signInTime != null) item.signInTime else item.updatedTime
                        }
                        tvSign.setOnClickListener(null)
                        setSignBtnBgLight(false)
                        CommonHelper.setLiveSignBtnText(tvSign, "已签到", signInTime)
                    } else {
                        showToast("签到失败，请重试")
                    }
                }

                override fun onFail() {
                    showToast("签到失败，请重试")
                }
            })
            AddTask(taskSettingTeacherCurriculumSchedule)
            ExecutePendingTask()
        }
    }

    private fun setSignBtnBgLight(isLight: Boolean) {
        // Skipped when the fragment is not added, so task results that arrive after it is detached
        // do not restyle the button.
        if (!isAdded) return
        if (isLight) {
            CommonHelper.setViewShape(tvSign, R.color.blue, 4)
        } else {
            CommonHelper.setViewShape(tvSign, R.color.gray, 4)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped and released here so it cannot fire another getGroupList for a
        // destroyed fragment.
        stopRefreshGroupListTimer()
        EventBus.getDefault().unregister(this)
    }


    fun getStudentSignInLogs() {
        // A new BLL is created on every call, even when the guard below drops the request.
        mSignInLogsBLL = EduStudentLearnToSignInLogsBLL()
        if (taskStudentLearnToSignInLogs == null || taskStudentLearnToSignInLogs!!.status == CustomAsyncTask.Status.FINISHED) {
            taskStudentLearnToSignInLogs = TaskStudentLearnToSignInLogs()
            AddTask(taskStudentLearnToSignInLogs)
            ExecutePendingTask()
        }
    }

    private fun setSignButton(item: EduStudentLearnToSignInLogsVirtual?) {
        // A student log counts as signed when signInBy is positive. Unlike the teacher path, no
        // signInTime is required, because studentIsSign falls back to updatedTime.
        if (item != null && item.signInBy != null && item.signInBy > 0) {
            studentIsSign(item)
        } else {
            if (getPlayState() == null) {
                setSignBtnBgLight(false)
            } else {
                when (getPlayState()) {
                    1 -> setSignBtnBgLight(false)
                    2 -> setSignBtnBgLight(true)
                    3 -> {
                        if (isPlayingTeacherResources() && (isCurrentSemester() || CurriculumScheduleTypeKeyItem.Campaign.value() == getSchedule().curriculumScheduleTypeKeyItem)) {
                            setSignBtnBgLight(true)
                        } else {
                            setSignBtnBgLight(false)
                        }
                    }
                    else -> setSignBtnBgLight(false)
                }
            }
            // setSign(false) here and setSign(true) in studentIsSign pass the signed state on to
            // the base class.
            setSign(false)
            tvSign.text = "未签到"
            // Same rules as the teacher handler: the play state is read when tapped, states 2 and
            // a qualifying 3 submit through settingStudentSignInLogs, and other values do nothing.
            tvSign.setOnClickListener {
                if (getPlayState() == null) {
                    Toast.makeText(activity as Context, "签到失败,请稍后再试", Toast.LENGTH_SHORT).show()
                } else {
                    when (getPlayState()) {
                        1 -> {
                            setSignBtnBgLight(false)
                            showToast("签到失败,请在直播开始后再进行签到")
                        }
                        2 -> {
                            settingStudentSignInLogs()
                        }
                        3 -> {
                            if (isPlayingTeacherResources()) {
                                if (isCurrentSemester() || CurriculumScheduleTypeKeyItem.Campaign.value() == getSchedule().curriculumScheduleTypeKeyItem)
                                    settingStudentSignInLogs()
                                else {
                                    showToast("签到失败,不是当前学期")
                                }
                            } else {
                                setSignBtnBgLight(false)
                                showToast("签到失败,直播已结束")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the base log type, so both a loaded log and the request object built in
     * TaskSettingStudentLearnToSignInLogs can be passed. LiveSignEvent(true) is posted on every
     * call, including when a loaded log is already signed.
     */
    private fun studentIsSign(signInLogs: EduStudentLearnToSignInLogs?) {
        setSign(true)
        var signInTime: Date? = null
        signInTime = if (signInLogs?.signInTime != null) signInLogs.signInTime else signInLogs?.updatedTime
        setSignBtnBgLight(false)
        tvSign.setOnClickListener(null)
        CommonHelper.setLiveSignBtnText(tvSign, "已签到", signInTime)
        EventBus.getDefault().post(LiveSignEvent(true))
    }

    private fun settingStudentSignInLogs() {
        // A repeat tap while a submit is still pending or running is dropped.
        if (taskSettingStudentLearnToSignInLogs == null || taskSettingStudentLearnToSignInLogs!!.status == CustomAsyncTask.Status.FINISHED) {
            taskSettingStudentLearnToSignInLogs = TaskSettingStudentLearnToSignInLogs()
            AddTask(taskSettingStudentLearnToSignInLogs)
            ExecutePendingTask()
        }
    }

    /**
     * Example: a 1200 px pager with a 96 px tab layout gives 1104; it stays 0 for other hosts or a
     * null pager, and the tabs are subtracted only when present.
     */
    private fun getGroupBottomDialogHeight(): Int {
        var height = 0
        if (aty is AliveTabActivity_ijk) {
            val activity = aty as AliveTabActivity_ijk
            if (activity.mViewPager != null) {
                height = activity.mViewPager.height
                if (activity.mTabLayout != null) {
                    height -= activity.mTabLayout.height
                }
            }
        }
        return height
    }

    /**
     * Reads the host activity's flag; any other host gets false, which leaves only the manager
     * role able to show the group list.
     */
    private fun showCampaignGroupList(): Boolean {
        if (aty is AliveTabActivity_ijk) {
            val activity = aty as AliveTabActivity_ijk
            return activity.showCampaignGroupList
        }
        return false
    }

    /**
     * The helper is built once, with 30, and reused on later calls. Only its secondByInterval
     * callback does work, reloading the groups; run is left empty.
     */
    private fun startRefreshGroupListTimer() {
        if (refreshGroupListTimerHelper == null) {
            refreshGroupListTimerHelper = SimpleTimerHelper(aty as Context, 30)
            refreshGroupListTimerHelper!!.setOnTimerTaskRunListener(object : SimpleTimerHelper.OnTimerTaskRunListener {
                override fun run(second: Int) {

                }

                override fun secondByInterval(secondByInterval: Int) {
                    getGroupList()
                }
            })
        }
        refreshGroupListTimerHelper!!.start()
        // Loads at once so the list does not wait for the first interval.
        getGroupList()
    }

    /**
     * Pauses or resumes the reload timer; does nothing before the timer is started or after it is
     * stopped.
     */
    fun setPauseRefreshGroupListTimer(isPause: Boolean) {
        if (refreshGroupListTimerHelper != null) {
            refreshGroupListTimerHelper!!.setPause(isPause)
        }
    }

    fun resetRefreshGroupListTimer() {
        if (refreshGroupListTimerHelper != null) {
            refreshGroupListTimerHelper!!.resetTimer()
        }
    }
    /**
     * Pauses, stops and clears the helper, so a later startRefreshGroupListTimer builds a new one.
     */
    fun stopRefreshGroupListTimer() {
        if (refreshGroupListTimerHelper != null) {
            refreshGroupListTimerHelper!!.setPause(true)
            refreshGroupListTimerHelper!!.stop()
            refreshGroupListTimerHelper = null
        }
    }


    /**
     * Fetches every group for the schedule's camItemsScheduleSettingsInCampaignID, or 0 with no
     * schedule, passing the fixed flags true and false. It then updates the list and stops the
     * spinner.
     */
    inner class TaskGetCampaignGroupings : CustomAsyncTask<Any, ArrayList<CamGroupingsVirtual>>() {
        override fun doInBackground(vararg param: Any): ArrayList<CamGroupingsVirtual>? {
            return mCampaignBLL.GetCampaignGroupingsAllListWhere(getSchedule()?.camItemsScheduleSettingsInCampaignID ?: 0, true, false)
        }

        override fun onPostExecute(result: ArrayList<CamGroupingsVirtual>?) {
            super.onPostExecute(result)
            updateGroupList(result)
        swipeRefreshLayout.isRefreshing=false
        }
    }

    /**
     * Looks up the current user's sign-in log for this schedule, passing student, user, user type,
     * user ref and schedule IDs as strings. The result drives setSignButton and stops the spinner.
     */
    inner class TaskStudentLearnToSignInLogs : CustomAsyncTask<Any, EduStudentLearnToSignInLogsVirtual?>() {
        override fun doInBackground(vararg p0: Any?): EduStudentLearnToSignInLogsVirtual? {
            return mSignInLogsBLL?.GetStudentLearnToSignInLogsDetail(getStudentID().toString(), getUserID().toString(), getUserType().toString(), PreferencesUtils.getUserRefSysID().toString(), getSchedule()?.sysID.toString())
        }

        override fun onPostExecute(result: EduStudentLearnToSignInLogsVirtual?) {
            super.onPostExecute(result)
            setSignButton(result)
            swipeRefreshLayout.isRefreshing=false
        }

    }

    /**
     * Builds a single SignIn log stamped with one server time for its created, sign-in and updated
     * fields, then submits it as a one-item list.
     */
    inner class TaskSettingStudentLearnToSignInLogs : CustomAsyncTask<Any, Boolean>() {
        private var signInLogs: SettingStudentLearnToSignInLogsInfo? = null
        override fun doInBackground(vararg p0: Any?): Boolean? {
            val currentDate = mSystemBLL.GetServerTime()
            val settingLogs = ArrayList<SettingStudentLearnToSignInLogsInfo>()
            val signInLogsInfo = SettingStudentLearnToSignInLogsInfo()
            var result: Pair<Boolean, ArrayList<EduStudentLearnToSignInLogs>?>? = null
            signInLogsInfo.setSettingActionType(SettingActionType.SignIn.value())
            signInLogsInfo.setStudentID(getStudentID())
            signInLogsInfo.setSignInBy(getUserID())
            signInLogsInfo.setCurriculumScheduleID(getSchedule().sysID)
            signInLogsInfo.setCreatedBy(getUserID())
            signInLogsInfo.setUserID(getUserID())
            signInLogsInfo.setUserType(getUserType())
            signInLogsInfo.setUserRefSysID(PreferencesUtils.getUserRefSysID())
            signInLogsInfo.setCreatedTime(currentDate)
            signInLogsInfo.setSignInTime(currentDate)
            signInLogsInfo.setUpdatedBy(getUserID())
            signInLogsInfo.setUpdatedTime(currentDate)
            settingLogs.add(signInLogsInfo)
            // kept so a success shows its sign-in time
            signInLogs = signInLogsInfo
            result = mSignInLogsBLL?.SettingStudentLearnToSignInLogs(settingLogs)
            // Reports the first element of the returned pair; a null BLL or a null reply gives
            // false.
            return result?.let {
                it.first
            } ?: false
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            if (result == true) {
                // On success the request object is passed on, so the button shows the server time
                // that was just submitted.
                studentIsSign(signInLogs)
            } else {
                Toast.makeText(activity as Context, "签到失败,请稍后再试", Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * Shows the push-stream test button instead of tvSign when the schedule's teacherID matches
     * the user, the play type is 3 and the play state is 1; otherwise it hides that button.
     */
    private fun setTeacherTestLiveButton() {
        var today = Calendar.getInstance()
        today.time = getSchedule().schoolDate
        // the push-stream test button is only offered to the schedule's own teacher before a teacher live starts
        if (getSchedule().teacherID != null && getSchedule().teacherID == getTeacherID() && getPlayType() != null && getPlayType() == 3 && getPlayState() != null && getPlayState() == 1) {
            tvTestPlayLive.visibility = View.VISIBLE
            tvSign.visibility = View.GONE
            mIsTestPlayLiveTime = true
            tvTestPlayLive.text = "推流\n测试"
            CommonHelper.setViewShape(tvTestPlayLive, R.color.blue, 4)
            tvTestPlayLive.setOnClickListener {
                EventBus.getDefault().post(LivePlayEvent(null))
            }
        } else {
            tvTestPlayLive.visibility = View.GONE
            // When the test button is hidden, tvSign is shown to everyone except managers.
            tvSign.visibility = if (isManagerRole()) View.GONE else View.VISIBLE
            mIsTestPlayLiveTime = false
        }
    }
}
