/*
 * Shows the sign-in page of one campaign group for one schedule. For a member group it lists
 * sign-in records, with a signed/unsigned count and a button that signs a member in. For a group
 * whose object category is "Classes" it lists only classes. The schedule and group arrive as
 * Serializable extras through startAty, and their sysIDs drive both the list request and the
 * sign-in. TaskGetGroupMembers loads the list, while TaskSignIn sends one SignIn record and, on
 * success, reloads through onRefresh; each runs one at a time.
 */
package fenlatro.oep.module.oep.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.Serializable
import java.util.Date

import kotlinx.android.synthetic.main.activity_campaign_native_group_sign_list.*

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.CampaignGroupOfClassListAdapter
import fenlatro.oep.adapter.CampaignNativeGroupSignListAdapter
import fenlatro.oep.bll.CampaignBLL
import fenlatro.oep.bll.EduStudentLearnToSignInLogsBLL
import fenlatro.oep.bll.StdSystemBLL
import fenlatro.oep.entity.CamGroupingsVirtual
import fenlatro.oep.entity.EduClassesVirtual
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual
import fenlatro.oep.entity.EntityBase
import fenlatro.oep.entity.SettingStudentLearnToSignInLogsInfo
import fenlatro.oep.entity.enums.SettingActionType
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.utils.PreferencesUtils

/**
 * 小组面授签到：小组成员及其签到状态，点 "未签到" 为该成员签到。
 * A group made of classes lists its classes instead.
 */
class CampaignNativeGroupSignListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * CamGroupings.ObjectCategoryKeyItem of a group made of classes
         */
        const val CLASSES_KEY_ITEM = "Classes"

        /**
         * Either argument may be null. The screen then passes null IDs to CampaignBLL.
         */
        fun startAty(activity: Activity, schedule: EduCurriculumScheduleVirtual?, group: CamGroupingsVirtual?) {
            val intent = Intent(activity, CampaignNativeGroupSignListActivity::class.java)
            // The cast selects the putExtra(String, Serializable) overload, even when the value is
            // null.
            intent.putExtra("EduCurriculumScheduleVirtual", schedule as Serializable?)
            intent.putExtra("CamGroupingsVirtual", group as Serializable?)
            activity.startActivity(intent)
        }
    }

    private val mCampaignBLL = CampaignBLL()
    private var schedule: EduCurriculumScheduleVirtual? = null
    private var group: CamGroupingsVirtual? = null
    private val mSignAdapter = CampaignNativeGroupSignListAdapter()
    private val mClassAdapter = CampaignGroupOfClassListAdapter()
    private var taskGetGroupMembers: TaskGetGroupMembers? = null
    private var taskSignIn: TaskSignIn? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_native_group_sign_list)
        // A missing extra reads back as null.
        schedule = intent.getSerializableExtra("EduCurriculumScheduleVirtual") as EduCurriculumScheduleVirtual?
        group = intent.getSerializableExtra("CamGroupingsVirtual") as CamGroupingsVirtual?
        initView()
        onRefresh()
    }

    /**
     * A null group gives false, so the member list and sign-in are used.
     */
    private fun isClassGroup() = group?.objectCategoryKeyItem == CLASSES_KEY_ITEM

    private fun initView() {
        tv_title.text = group?.groupName ?: "小组签到"
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.red)
        swipeRefreshLayout.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // A class group has no child-click handler, so no one can be signed in from its list.
        if (isClassGroup()) {
            tvSignTotal.visibility = View.GONE
            recyclerView.adapter = mClassAdapter
        } else {
            recyclerView.adapter = mSignAdapter
            // Fires for the child views the adapter registers for clicks, not for the whole row.
            mSignAdapter.setOnItemChildClickListener { _, _, position ->
                signIn(mSignAdapter.getItem(position))
            }
        }
    }

    override fun onRefresh() {
        // A pull made while a load is pending or running is ignored.
        if (taskGetGroupMembers == null || taskGetGroupMembers?.status == CustomAsyncTask.Status.FINISHED) {
            swipeRefreshLayout.isRefreshing = true
            taskGetGroupMembers = TaskGetGroupMembers()
            AddTask(taskGetGroupMembers)
            ExecutePendingTask()
        }
    }

    private fun updateList(result: ArrayList<out EntityBase>?) {
        if (isClassGroup()) {
            // filterIsInstance keeps only the matching entity type. A null result stays null,
            // which clears the list.
            mClassAdapter.setNewData(result?.filterIsInstance<EduClassesVirtual>())
        } else {
            val members = result?.filterIsInstance<EduStudentLearnToSignInLogsVirtual>()
            // A member counts as signed when signInBy is above 0; null counts as unsigned. For
            // example, 5 members with 3 signed show "已签/未签：3/2", and a null result shows 0/0.
            val signed = members?.count { (it.signInBy ?: 0) > 0 } ?: 0
            tvSignTotal.text = "已签/未签：$signed/${(members?.size ?: 0) - signed}"
            mSignAdapter.setNewData(members)
        }
        // The empty view goes to whichever adapter is attached, so it matches the group kind.
        if (result.isNullOrEmpty()) {
            val emptyView = layoutInflater.inflate(R.layout.empty_view, recyclerView, false)
            emptyView.findViewById<TextView>(R.id.tvText)?.text = if (result == null) "获取数据失败，请下拉刷新" else "该小组暂无成员"
            (recyclerView.adapter as BaseQuickAdapter<*, *>).setEmptyView(emptyView)
        }
    }

    /**
     * Signs a member in on the manager's behalf; a member already signed in is left alone.
     */
    private fun signIn(member: EduStudentLearnToSignInLogsVirtual?) {
        if (member == null) return
        // The local record decides this, so a member signed in elsewhere since the last load still
        // goes to the server.
        if ((member.signInBy ?: 0) > 0) {
            showToast("已签到")
            return
        }
        // A tap made while a sign-in is still running is dropped without a message.
        if (taskSignIn == null || taskSignIn?.status == CustomAsyncTask.Status.FINISHED) {
            taskSignIn = TaskSignIn(member)
            AddTask(taskSignIn)
            ExecutePendingTask()
        }
    }

    inner class TaskGetGroupMembers : CustomAsyncTask<Any, ArrayList<out EntityBase>>() {
        override fun doInBackground(vararg params: Any?): ArrayList<out EntityBase>? {
            // A null schedule or group sends null IDs to the request.
            return if (isClassGroup()) mCampaignBLL.GetCampaignGroupClassesAllListWhere(schedule?.sysID, group?.sysID)
            else mCampaignBLL.GetCampaignGroupMembersSignInList(schedule?.sysID, group?.sysID)
        }

        override fun onPostExecute(result: ArrayList<out EntityBase>?) {
            super.onPostExecute(result)
            swipeRefreshLayout.isRefreshing = false
            updateList(result)
        }
    }

    inner class TaskSignIn(private val member: EduStudentLearnToSignInLogsVirtual) : CustomAsyncTask<Any, Boolean>() {
        override fun doInBackground(vararg params: Any?): Boolean? {
            // all three times from one server-time fetch, as in CampaignNativeSignActivity
            val serverTime = StdSystemBLL().GetServerTime() ?: Date()
            // The signer is the logged-in user, while the student, user, type and ref IDs are
            // copied from the member record.
            val userID = PreferencesUtils.getUserID()
            val info = SettingStudentLearnToSignInLogsInfo()
            info.setSettingActionType(SettingActionType.SignIn.value())
            info.setCurriculumScheduleID(schedule?.sysID)
            info.setStudentID(member.studentID)
            info.setUserID(member.userID)
            info.setUserType(member.userType)
            info.setUserRefSysID(member.userRefSysID)
            info.setSignInBy(userID)
            info.setCreatedBy(userID)
            info.setUpdatedBy(userID)
            info.setCreatedTime(serverTime)
            info.setSignInTime(serverTime)
            info.setUpdatedTime(serverTime)
            // Success needs a non-null result whose first value is true; a null result counts as
            // failure.
            return EduStudentLearnToSignInLogsBLL().SettingStudentLearnToSignInLogs(arrayListOf(info))?.first == true
        }

        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            // On success the list reloads, so the row and the signed/unsigned count update. If a
            // load is already running, onRefresh skips this reload.
            if (result == true) onRefresh() else showToast("签到失败，请重试")
        }
    }
}
