package fenlatro.oep.module.oep.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Pair
import android.view.View
import android.view.ViewGroup

import java.io.Serializable
import java.util.Date

import kotlinx.android.synthetic.main.activity_campaign_native_sign.*

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.CampaignGroupAdapter
import fenlatro.oep.bll.CampaignBLL
import fenlatro.oep.bll.EduStudentLearnToSignInLogsBLL
import fenlatro.oep.bll.StdSystemBLL
import fenlatro.oep.entity.CamGroupingsVirtual
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.EduStudentLearnToSignInLogs
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual
import fenlatro.oep.entity.EduTeacherCurriculumSchedule
import fenlatro.oep.entity.EduTeacherCurriculumScheduleVirtual
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo
import fenlatro.oep.entity.SettingTeacherCurriculumScheduleInfo
import fenlatro.oep.entity.enums.CampaignObjectCategoryKeyItem
import fenlatro.oep.entity.enums.SettingActionType
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.task.TaskCallBack
import fenlatro.oep.task.TaskGetTeacherCurriculumScheduleDetail
import fenlatro.oep.task.TaskSettingTeacherCurriculumSchedule
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.PreferencesUtils
import fenlatro.oep.utils.ScheduleUtils

/**
 * Displays one curriculum schedule for face-to-face sign-in: a header built from the schedule, an
 * optional pull-to-refresh list of campaign groups with sign-in totals, and a sign button for the
 * schedule's own teacher. onCreate reads the intent, then initView fills the header, may start a
 * group load and the teacher detail load, and finally onRefresh asks for the groups again. Every
 * background job is queued with AddTask and started with ExecutePendingTask, and each job field is
 * checked so that a new job starts only when the field is null or its last run is FINISHED.
 */
class CampaignNativeSignActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener{

    companion object {
        /**
         * Puts the schedule into the intent as a Serializable extra; the key must match the one
         * getIntentData reads back.
         */
        fun startAty(activity: Activity, schedule: EduCurriculumScheduleVirtual?){
            val intent = Intent(activity, CampaignNativeSignActivity::class.java)
            intent.putExtra("EduCurriculumScheduleVirtual", schedule as Serializable?)
            activity.startActivity(intent)
        }
    }

    /**
     * Both BLL objects are only called from doInBackground of the inner tasks, so their calls run
     * off the main thread.
     */
    private val mCampaignBLL = CampaignBLL()
    private val mSystemBLL = StdSystemBLL()
    private var schedule: EduCurriculumScheduleVirtual? = null
    private var mAdapter: CampaignGroupAdapter? = null
    private var notDataView: View? = null

    /**
     * Holds the last started group task so getGroupList can check its status; a task is never
     * reused, and a new one is created for each load.
     */
    private var taskGetCampaignGroupingsAllList: TaskGetCampaignGroupings? = null

    //教师签到
    private var taskGetTeacherCurriculumScheduleDetail: TaskGetTeacherCurriculumScheduleDetail? = null
    private var taskSettingTeacherCurriculumSchedule: TaskSettingTeacherCurriculumSchedule? = null

    /**
     * Created by getStudentSignInLogs; the student tasks call it through ?., so while it is null
     * the settings call yields null and the sign-in counts as failed.
     */
    private var mSignInLogsBLL: EduStudentLearnToSignInLogsBLL? = null
    private var taskStudentLearnToSignInLogs: TaskStudentLearnToSignInLogs? = null
    private var taskSettingStudentLearnToSignInLogs: TaskSettingStudentLearnToSignInLogs? = null

    /**
     * These four caches are filled on first use by the getters below; a null value read from
     * preferences stays null and is read again on the next call.
     */
    private var userID: Int? = null
    private var studentID: Int? = null
    private var userType: Int? = null
    private var teacherID: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_native_sign)
        getIntentData()
        initView()
        // When initView already started a group task, this call does nothing until that task is
        // FINISHED; when the list is disabled, it still starts a group load.
        onRefresh()
    }

    private fun getIntentData(){
        // The extra is cast to a non-null schedule, yet every later use reads it through ?. and
        // falls back to defaults.
        schedule = intent.getSerializableExtra("EduCurriculumScheduleVirtual") as EduCurriculumScheduleVirtual
    }

    private fun initView(){
        tv_title.text = "面授签到"
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        // Example: campaignName "A" with itemName "B" shows "A-B"; with itemName null or empty it
        // shows just "A".
        tvCampaignName.text = if(schedule?.itemName.isNullOrEmpty()) (schedule?.campaignName ?: "") else (schedule?.campaignName ?: "") + "-" + (schedule?.itemName ?: "")
        tvTrainerTeacher.text = "培训教师：" + (schedule?.teacherName ?: "")
        tvTime.text = "时间：" + CommonHelper.getDateStr(schedule?.classStart, schedule?.classEnd)
        tvAddress.text = "地址：" + getLocationName()

        // Pull-to-refresh, the adapter and the first group load are set up only when
        // ScheduleUtils.showCampaignGroupList accepts the schedule; otherwise swiping is disabled
        // and mAdapter stays null.
        if(ScheduleUtils.showCampaignGroupList(schedule)){
            swipeRefreshLayout.isEnabled = true
            swipeRefreshLayout.setColorSchemeResources(R.color.red)
            swipeRefreshLayout.setOnRefreshListener(this)

            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            recGroup.layoutManager = layoutManager
            recGroup.setHasFixedSize(true)

            mAdapter = CampaignGroupAdapter()
            recGroup.adapter = mAdapter
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                val camGroupingsVirtual = mAdapter?.getItem(position)
                // Rows whose category is All do not open the per-group sign list; any other row
                // opens it with this schedule and that group.
                if(camGroupingsVirtual?.objectCategoryKeyItem != CampaignObjectCategoryKeyItem.All.value()){
                    CampaignNativeGroupSignListActivity.startAty(this, schedule, camGroupingsVirtual)
                }
            }
            getGroupList()
        }else{
            swipeRefreshLayout.isEnabled = false
        }
        // Inflated with recGroup's parent only for layout params and not attached (false);
        // updateGroupList hands it to the adapter when there are no rows.
        notDataView = layoutInflater.inflate(R.layout.empty_view, recGroup.parent as ViewGroup, false)
        // The sign button appears only for the teacher of this schedule; its label and click
        // action are set once the detail task returns.
        if(isGiveClassTeacher()){
            tvSign.visibility = View.VISIBLE
            getTeacherCurriculumScheduleDetail(schedule?.sysID)
        }else{
            tvSign.visibility = View.GONE
        }
    }

    private fun getLocationName(): String{
        // When both the online and offline flags are true, the text is a fixed prefix followed by
        // the location name after a separator if that name is not blank; otherwise address and
        // location name are joined with no separator, with missing parts as empty strings.
        if(schedule?.isOnline == true && schedule?.isOffline == true){
            return "网络教学" + if(schedule?.locationName.isNullOrBlank()) "" else "、${schedule?.locationName}"
        }
        return (schedule?.address ?: "") + (schedule?.locationName ?: "")
    }

    override fun onRefresh() {
        getGroupList()
    }

    /**
     * Reloads groups each time the activity returns to the foreground, such as after
     * CampaignNativeGroupSignListActivity closes, so the totals are read again.
     */
    override fun onRestart() {
        super.onRestart()
        if(ScheduleUtils.showCampaignGroupList(schedule)){
            getGroupList()
        }
    }

    private fun getGroupList(){
        // Skips the request while a previous group task is still pending or running.
        if (taskGetCampaignGroupingsAllList == null || taskGetCampaignGroupingsAllList?.status == CustomAsyncTask.Status.FINISHED) {

            taskGetCampaignGroupingsAllList = TaskGetCampaignGroupings()
            AddTask(taskGetCampaignGroupingsAllList!!)
            ExecutePendingTask()
        }
    }

    private fun updateGroupList(result: ArrayList<CamGroupingsVirtual>?){
        // When onlyCamGroupManager is true, groups are removed by removeDataByCampaignGroupManager
        // before counting, so the totals cover only the groups that remain.
        if(ScheduleUtils.onlyCamGroupManager(schedule, getUserID(), getTeacherID())){
            ScheduleUtils.removeDataByCampaignGroupManager(result, getUserID())
        }
        llGroupInfo.visibility = View.VISIBLE
        var groupTotal = 0
        var mSignTotal = 0
        var mNoSignTotal = 0
        var isAll = false
        result?.forEach {
            // A totalCount of -1 switches the text to the starred form, and any negative total
            // adds 0. Example: groups (signed 3, total 10) and (2, -1) give signed 5, total 10,
            // starred. Groups (3, 10) and (2, 5) give signed 5, unsigned 15 - 5 = 10, shown as
            // 5/10.
            if(it.totalCount == -1){
                isAll = true
            }
            mSignTotal += it.signInCount ?: 0
            groupTotal += if((it.totalCount ?: 0) < 0) 0 else it.totalCount ?: 0
        }
        mNoSignTotal = groupTotal - mSignTotal
        // A null or empty result leaves the totals text blank.
        var signTotal = if ((result?.size ?: 0) > 0)
            if (isAll) "已签/*：${mSignTotal}/*" else "已签/未签：${mSignTotal}/${mNoSignTotal}"
        else ""
        tvSignTotal.text = signTotal
        tvGroupCount.text = "参加小组：${result?.size ?: 0}"
        tvGroupCount2.text = "${result?.size ?: 0}个小组"
        mAdapter?.setShowGroupTotal(true)
        if (result != null && result.size > 0)
        {
            // Clearing before addData replaces the rows instead of appending to the previous load.
            mAdapter?.data?.clear()
            mAdapter?.addData(result)
        } else{
            // A null or empty result clears the rows and shows the empty view.
            mAdapter?.data?.clear()
            mAdapter?.setEmptyView(notDataView)
        }
    }

    private fun getTeacherCurriculumScheduleDetail(curriculumScheduleID: Int?){
        // Both outcomes go to handleGetTeacherSignInfoResult; a failure passes null, which shows
        // the unsigned state with an active button.
        if (taskGetTeacherCurriculumScheduleDetail == null || taskGetTeacherCurriculumScheduleDetail?.status == CustomAsyncTask.Status.FINISHED) {
            val callBack = object : TaskCallBack<EduTeacherCurriculumScheduleVirtual>(){
                override fun onResponse(info: EduTeacherCurriculumScheduleVirtual) {
                    handleGetTeacherSignInfoResult(info)
                }

                override fun onFail() {
                    handleGetTeacherSignInfoResult(null)
                }
            }
            taskGetTeacherCurriculumScheduleDetail = TaskGetTeacherCurriculumScheduleDetail(curriculumScheduleID, callBack)
            AddTask(taskGetTeacherCurriculumScheduleDetail!!)
            ExecutePendingTask()
        }
    }

    private fun handleGetTeacherSignInfoResult(info: EduTeacherCurriculumScheduleVirtual?){
        tvSign.visibility = View.VISIBLE
        CommonHelper.setViewShape(tvSign, R.color.white, 4, 1, R.color.gray3)
        // The teacher counts as unsigned when info is null, signInBy is null or not above 0, or
        // signInTime is null; tapping then submits a sign-in built from this info, which may be
        // null.
        if(info == null || (info.signInBy ?: 0) <= 0 || info.signInTime == null){
            tvSign.text = "未签到"
            setSignBtnBgLight(true)
            tvSign.setOnClickListener {
                setSettingTeacherCurriculumSchedule(info)
            }
        }else{
            // Removing the listener means a signed button no longer starts a new sign-in request.
            tvSign.setOnClickListener(null)
            setSignBtnBgLight(false)
            CommonHelper.setLiveSignBtnText(tvSign, "已签到", info.signInTime)
        }
    }

    private fun setSettingTeacherCurriculumSchedule(teacherCurriculumSchedule: EduTeacherCurriculumScheduleVirtual?){
        if (isGiveClassTeacher()) {
            // The request carries the schedule's sysID, the SignIn action and the current user as
            // signer and updater; the existing record's sysID is set only when detail info was
            // loaded.
            val info = SettingTeacherCurriculumScheduleInfo()
            schedule?.let {
                info.setOneOfCurriculumScheduleID(it.sysID)
            }
            info.setSettingActionType(SettingActionType.SignIn.value())
            info.setSignInBy(getUserID())
            info.setUpdatedBy(getUserID())
            teacherCurriculumSchedule?.let {
                info.setSysID(it.sysID)
            }

            // A tap while an earlier sign-in request is still pending or running is ignored.
            if (taskSettingTeacherCurriculumSchedule == null || taskSettingTeacherCurriculumSchedule?.status == CustomAsyncTask.Status.FINISHED) {
                val callBack = object : TaskCallBack<Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>>>(){
                    override fun onResponse(info: Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>>?) {
                        // Success needs a true first value; the shown time comes from the first
                        // returned record's signInTime, else its updatedTime, and stays null if
                        // the list is empty.
                        if(info != null && info.first == true){
                            var signTime: Date? = null
                            if(info.second != null && (info.second?.size ?: 0) > 0){
                                val item = info.second!![0]
                                signTime = item.signInTime ?: item.updatedTime
                            }
                            tvSign.setOnClickListener(null)
                            setSignBtnBgLight(false)
                            CommonHelper.setLiveSignBtnText(tvSign, "已签到", signTime)
                        }else{
                            showToast("签到失败，请重试")
                        }
                    }

                    override fun onFail() {
                        showToast("签到失败，请重试")
                    }
                }
                taskSettingTeacherCurriculumSchedule = TaskSettingTeacherCurriculumSchedule(info, callBack)
                AddTask(taskSettingTeacherCurriculumSchedule!!)
                ExecutePendingTask()
            }
        } else {
            showToast("只有授课教师才可以签到哦！")
        }
    }

    /**
     * Blue marks a button that can still sign in, gray a finished sign-in; both use corner value
     * 4.
     */
    private fun setSignBtnBgLight(isLight: Boolean){
        if(isLight){
            CommonHelper.setViewShape(tvSign, R.color.blue, 4)
        }else{
            CommonHelper.setViewShape(tvSign, R.color.gray, 4)
        }
    }

    /**
     * A new BLL is assigned on every call, even when the guard below then skips starting a task.
     */
    private fun getStudentSignInLogs(){
        mSignInLogsBLL = EduStudentLearnToSignInLogsBLL()
        if (taskStudentLearnToSignInLogs == null || taskStudentLearnToSignInLogs?.status == CustomAsyncTask.Status.FINISHED) {
            taskStudentLearnToSignInLogs = TaskStudentLearnToSignInLogs()
            AddTask(taskStudentLearnToSignInLogs!!)
            ExecutePendingTask()
        }
    }

    private fun setSignButton(virtual: EduStudentLearnToSignInLogsVirtual?){
        // Unlike the teacher check, a student counts as signed on signInBy alone, with no need for
        // signInTime.
        if(virtual == null || (virtual.signInBy ?: 0) <= 0){
            setSignBtnBgLight(true)
            tvSign.text = "未签到"
            tvSign.setOnClickListener{
                settingStudentSignInLogs()
            }
        }else{
            studentIsSign(virtual)
        }
    }

    private fun studentIsSign(signInLogs: EduStudentLearnToSignInLogs?){
        // Falls back to updatedTime when no sign-in time was stored.
        var signTime = (signInLogs?.signInTime ?: signInLogs?.updatedTime)
        setSignBtnBgLight(false)
        tvSign.setOnClickListener(null)
        CommonHelper.setLiveSignBtnText(tvSign, "已签到", signTime)
    }

    private fun settingStudentSignInLogs(){
        if (taskSettingStudentLearnToSignInLogs == null || taskSettingStudentLearnToSignInLogs?.status == CustomAsyncTask.Status.FINISHED) {
            taskSettingStudentLearnToSignInLogs = TaskSettingStudentLearnToSignInLogs()
            AddTask(taskSettingStudentLearnToSignInLogs!!)
            ExecutePendingTask()
        }
    }

    private fun getUserID(): Int? {
        if (userID == null) {
            userID = PreferencesUtils.getUserID()
        }
        return userID
    }

    private fun getStudentID(): Int? {
        if (studentID == null) {
            studentID = PreferencesUtils.getStudentID()
        }
        return studentID
    }

    private fun getUserType(): Int? {
        if (userType == null) {
            userType = PreferencesUtils.getUserType()
        }
        return userType
    }

    private fun getTeacherID(): Int? {
        if (teacherID == null) {
            teacherID = PreferencesUtils.getTeacherID()
        }
        return teacherID
    }

    private fun isGiveClassTeacher(): Boolean{
        // Returns false when the schedule or its teacherID is null, so a null cached teacher ID
        // never matches.
        if(schedule?.teacherID != null && schedule?.teacherID == getTeacherID()){
            return true
        }else{
            return false
        }
    }

    /**
     * Loads all groupings for the schedule's campaign ID, using 0 when that ID is null.
     */
    inner class TaskGetCampaignGroupings: CustomAsyncTask<Any, ArrayList<CamGroupingsVirtual>>() {
        override fun doInBackground(vararg arg0: Any?): ArrayList<CamGroupingsVirtual>? {
            return mCampaignBLL.GetCampaignGroupingsAllListWhere(schedule?.camItemsScheduleSettingsInCampaignID ?: 0, false, true)
        }

        /**
         * Runs after the list has been updated and stops the refresh spinner whether or not any
         * groups came back.
         */
        override fun onPostExecute(result: ArrayList<CamGroupingsVirtual>?) {
            super.onPostExecute(result)
            updateGroupList(result)
            swipeRefreshLayout.isRefreshing = false
        }
    }

    inner class TaskStudentLearnToSignInLogs: CustomAsyncTask<Any, EduStudentLearnToSignInLogsVirtual>() {
        override fun doInBackground(vararg arg0: Any?): EduStudentLearnToSignInLogsVirtual? {
            // Student and schedule IDs are passed to the BLL as strings.
            return mSignInLogsBLL?.GetStudentLearnToSignInLogsDetail("" + PreferencesUtils.getStudentID(), "${schedule?.sysID}")
        }

        override fun onPostExecute(result: EduStudentLearnToSignInLogsVirtual?) {
            super.onPostExecute(result)
            // A null result shows the unsigned state, and tapping it starts
            // TaskSettingStudentLearnToSignInLogs.
            setSignButton(result)
        }
    }

    inner class TaskSettingStudentLearnToSignInLogs: CustomAsyncTask<Any, Boolean>() {
        /**
         * Set in doInBackground and read in onPostExecute, which passes it to studentIsSign.
         */
        private var signInLogs: SettingStudentLearnToSignInLogsInfo? = null
        override fun doInBackground(vararg arg0: Any?): Boolean? {
            // One server time fills the created, sign-in and updated times, so all three match.
            val serverTime = mSystemBLL.GetServerTime()
            var list = ArrayList<SettingStudentLearnToSignInLogsInfo>()
            val info = SettingStudentLearnToSignInLogsInfo()
            info.setSettingActionType(SettingActionType.SignIn.value())
            info.setStudentID(PreferencesUtils.getStudentID())
            info.setSignInBy(getUserID())
            info.setCurriculumScheduleID(schedule?.sysID)
            info.setCreatedBy(getUserID())
            info.setUserID(getUserID())
            info.setUserType(getUserType())
            info.setUserRefSysID(PreferencesUtils.getUserRefSysID())
            info.setCreatedTime(serverTime)
            info.setSignInTime(serverTime)
            info.setUpdatedBy(getUserID())
            info.setUpdatedTime(serverTime)
            list.add(info)
            // kept so a success shows its sign-in time
            signInLogs = info
            var result = mSignInLogsBLL?.SettingStudentLearnToSignInLogs(list)
            // Only a true first value counts as success; a null BLL or a null result both give
            // false.
            return result?.first == true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // Any result other than true, including null, shows the failure toast and leaves the
            // button as it was.
            if(result != true)
                showToast("签到失败,请稍后再试")
            else
                studentIsSign(signInLogs)
        }
    }
}
