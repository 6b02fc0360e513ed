/*
 * Shows a bottom-anchored dialog listing one group's rows for one schedule. newInstance packs the
 * schedule, group and height into arguments; onCreate reads the first two back, and onStart sizes
 * the window from the third. onViewCreated starts TaskGetGroupMembers. Its background step loads
 * either the group's classes or its members' sign-in rows, depending on isClassGroup, and its
 * onPostExecute installs the matching adapter on recyclerView. The task is kept in a field so
 * onDestroyView can cancel it.
 */
package fenlatro.oep.view.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter

import kotlinx.android.synthetic.main.dialog_campaign_group_bottom.*

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.CampaignGroupOfClassListAdapter
import fenlatro.oep.adapter.CampaignNativeGroupSignListAdapter
import fenlatro.oep.bll.CampaignBLL
import fenlatro.oep.entity.CamGroupingsVirtual
import fenlatro.oep.entity.EduClassesVirtual
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual
import fenlatro.oep.entity.EntityBase
import fenlatro.oep.module.oep.campaign.CampaignNativeGroupSignListActivity

/**
 * 直播页面底部弹出的小组成员及其签到（班级小组为其班级）
 */
class CampaignGroupBottomFgmDialog : DialogFragment() {

    /**
     * The keys written here must match the ones read in onCreate and onStart. Arguments survive
     * the fragment being recreated, which plain fields would not.
     */
    companion object {
        /**
         * @param height 弹框高度（px），0 为按内容
         */
        @JvmStatic
        fun newInstance(schedule: EduCurriculumScheduleVirtual?, group: CamGroupingsVirtual?, height: Int): CampaignGroupBottomFgmDialog =
            CampaignGroupBottomFgmDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("EduCurriculumScheduleVirtual", schedule)
                    putSerializable("CamGroupingsVirtual", group)
                    putInt("Height", height)
                }
            }
    }

    private var schedule: EduCurriculumScheduleVirtual? = null
    private var group: CamGroupingsVirtual? = null
    private var taskGetGroupMembers: TaskGetGroupMembers? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which happens after onCreate,
        // so it is called here.
        setStyle(STYLE_NO_TITLE, 0)
        // A missing argument gives null here, and the ?. calls below then pass null ids on to
        // CampaignBLL.
        schedule = arguments?.getSerializable("EduCurriculumScheduleVirtual") as EduCurriculumScheduleVirtual?
        group = arguments?.getSerializable("CamGroupingsVirtual") as CamGroupingsVirtual?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_campaign_group_bottom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvGroupName.text = group?.groupName.orEmpty()
        recyclerView.layoutManager = LinearLayoutManager(context)
        taskGetGroupMembers = TaskGetGroupMembers()
        taskGetGroupMembers?.execute()
    }

    override fun onStart() {
        super.onStart()
        // A height of 0, a negative one or a missing one falls to WRAP_CONTENT below. A positive
        // value is used as pixels, so 800 gives a full-width window 800 px tall.
        val height = arguments?.getInt("Height") ?: 0
        // The dialog and its window exist by onStart, so gravity and size are applied here, again
        // on every start.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // onPostExecute writes to recyclerView and inflates through layoutInflater, so the task is
        // cancelled before the view goes away.
        taskGetGroupMembers?.cancel(true)
        super.onDestroyView()
    }

    /**
     * Compares the group's category key with the class key. The answer picks both the query and
     * the adapter, so the two always match.
     */
    private fun isClassGroup() = group?.objectCategoryKeyItem == CampaignNativeGroupSignListActivity.CLASSES_KEY_ITEM

    inner class TaskGetGroupMembers : CustomAsyncTask<Any, ArrayList<out EntityBase>>() {
        override fun doInBackground(vararg params: Any?): ArrayList<out EntityBase>? {
            // Runs in the background. A new CampaignBLL is made for the call, and both sysIDs are
            // passed exactly as they are, null included.
            return if (isClassGroup()) CampaignBLL().GetCampaignGroupClassesAllListWhere(schedule?.sysID, group?.sysID)
            else CampaignBLL().GetCampaignGroupMembersSignInList(schedule?.sysID, group?.sysID)
        }

        override fun onPostExecute(result: ArrayList<out EntityBase>?) {
            super.onPostExecute(result)
            // filterIsInstance keeps only rows of the adapter's own entity type, so a list of
            // EntityBase becomes a typed list. A null result stays null.
            val adapter: BaseQuickAdapter<*, *> = if (isClassGroup()) {
                CampaignGroupOfClassListAdapter().apply { setNewData(result?.filterIsInstance<EduClassesVirtual>()) }
            } else {
                CampaignNativeGroupSignListAdapter().apply { setNewData(result?.filterIsInstance<EduStudentLearnToSignInLogsVirtual>()) }
            }
            // A null result is treated as a failed request and an empty list as a group with no
            // members, and each gets its own text.
            if (result.isNullOrEmpty()) {
                // Inflating with recyclerView as parent but attach false gives the empty view the
                // list's layout params without adding it. The adapter places it.
                val emptyView = layoutInflater.inflate(R.layout.empty_view, recyclerView, false)
                emptyView.findViewById<TextView>(R.id.tvText)?.text = if (result == null) "获取数据失败" else "该小组暂无成员"
                adapter.setEmptyView(emptyView)
            }
            recyclerView.adapter = adapter
        }
    }
}
