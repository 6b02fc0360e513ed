/*
 * Binds one campaign content detail per row: item name, trainer, the current user's role labels,
 * and two nested lists, one for schedule settings and one for attachments. Each convert call
 * builds fresh nested adapters. It either fills them or installs an empty-state view, and it
 * routes a schedule tap to ScheduleInfoCampaignActivity. That tap passes a schedule object built
 * by createSchedule and the role flags from onlyCamGroupManager and onlyCamTrainee. Role checks
 * compare the campaign's undertakeOwner with the user ID from PreferencesUtils, which getUserID
 * caches in userID.
 */
package fenlatro.oep.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fenlatro.oep.R
import fenlatro.oep.entity.CamItemsInCampaign
import fenlatro.oep.entity.CamItemsInCampaignDetail
import fenlatro.oep.entity.CamItemsScheduleSettingsInCampaign
import fenlatro.oep.entity.CampaignVirtual
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.enums.CurriculumScheduleTypeKeyItem
import fenlatro.oep.module.oep.campaign.ScheduleInfoCampaignActivity
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.PreferencesUtils

/**
 * Each row is inflated from fgm_campaign_content_item; items are CamItemsInCampaignDetail values.
 */
class CampaignContentAdapter : BaseQuickAdapter<CamItemsInCampaignDetail, BaseViewHolder>(R.layout.fgm_campaign_content_item) {

    /**
     * Holds the cached user ID; null or a non-positive value makes getUserID read it again.
     */
    private var userID: Int? = null

    /**
     * A null item or null fields fall back to empty text, so the role line can read just "角色："
     * when no role applies.
     */
    override fun convert(helper: BaseViewHolder, item: CamItemsInCampaignDetail?) {

        val camItemsInCampaign = item?.camItemsInCampaign
        val curriculumName = camItemsInCampaign?.itemName ?: ""
        helper.setText(R.id.tvCamItemsInCampaignName, curriculumName)
        helper.setText(R.id.tvTrainerName, "培训教师：" + (camItemsInCampaign?.trainerName ?: ""))
        val roleName = getRoleName(camItemsInCampaign, item?.campaign)
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvRuleName, "角色：$roleName")

        val recSchedules = helper.getView<RecyclerView>(R.id.recSchedules)

        // A new nested adapter is created on every bind, so a recycled row never keeps the
        // previous item's schedules or click listener.
        val campaignSchedulesAdatper = CampaignSchedulesAdapter()
        recSchedules.layoutManager = LinearLayoutManager(mContext)
        recSchedules.adapter = campaignSchedulesAdatper
        recSchedules.isNestedScrollingEnabled = false

        val camItemsScheduleSettingsInCampaign = item?.camItemsScheduleSettingsInCampaign
        // A null list and an empty list both take the else branch and get the same empty-state
        // handling.
        if (camItemsScheduleSettingsInCampaign != null && camItemsScheduleSettingsInCampaign.isNotEmpty()) {
            // In this holder, setGone with true makes the view visible and false hides it.
            helper.setGone(R.id.recSchedules, true)
            campaignSchedulesAdatper.data.clear()
            // The non-null check on the local value above is what makes item!! hold here.
            campaignSchedulesAdatper.addData(item!!.camItemsScheduleSettingsInCampaign)
            // The click looks up the tapped schedule by position and converts it with
            // createSchedule. It then opens the detail screen with trainee and manager flags that
            // default to false, offline flag false and offline schedule ID 0 when missing, and the
            // row's roleName.
            campaignSchedulesAdatper.setOnItemClickListener { adapter, _, position ->
                val schedule = adapter.getItem(position) as CamItemsScheduleSettingsInCampaign?
                //跳转课表详情
                val eduCurriculumSchedule = createSchedule(schedule, item)
                val campaign = item.campaign
                ScheduleInfoCampaignActivity.startAty(
                    mContext as Activity,
                    eduCurriculumSchedule,
                    camItemsInCampaign?.isIsTrainee ?: false,
                    camItemsInCampaign?.isIsManager ?: false,
                    onlyCamGroupManager(camItemsInCampaign, campaign),
                    onlyCamTrainee(camItemsInCampaign, campaign),
                    schedule?.offline ?: false,
                    schedule?.offlineCurriculumScheduleID ?: 0,
                    roleName
                )
            }
        } else {
            // An empty-state view is built only when the context is an Activity, because it needs
            // that Activity's layoutInflater.
            if (mContext is Activity) {
                helper.setGone(R.id.recSchedules, true)
                val inflater = (mContext as Activity).layoutInflater
                // Inflating with the parent but attachToRoot false gives the view correct layout
                // params without adding it to the hierarchy; the adapter places it.
                val view = inflater.inflate(
                    R.layout.empty_view,
                    recSchedules.parent as ViewGroup,
                    false
                )
                // Styles the message with 10-unit margins on all sides, 12sp text and text_color1.
                view.findViewById<TextView>(R.id.tvText)?.let {
                    CommonHelper.setViewMargin(it, 10, 10, 10, 10)
                    it.textSize = 12f
                    it.setTextColor(mContext.resources.getColor(R.color.text_color1))
                    it.text = "该内容暂无时间安排数据"
                }
                // The list stays visible so the adapter can show this view in place of its empty
                // data.
                campaignSchedulesAdatper.emptyView = view
            } else {
                // Without an Activity context, no empty view can be inflated, so the list is
                // hidden instead.
                helper.setGone(R.id.recSchedules, false)
            }
        }


        // Attachments follow the same fill-or-empty pattern as schedules but register no click
        // handler.
        val recAttachments = helper.getView<RecyclerView>(fenlatro.oep.guangdong.foshan.production.R.id.recAttachments)

        val campaignAttachmentsAdatper = CamAttachmentsAdapter()
        recAttachments.layoutManager = LinearLayoutManager(mContext)
        recAttachments.adapter = campaignAttachmentsAdatper
        recAttachments.isNestedScrollingEnabled = false

        val camAttachments = item?.camAttachments
        if (camAttachments != null && camAttachments.isNotEmpty()) {
            helper.setGone(fenlatro.oep.guangdong.foshan.production.R.id.recAttachments, true)
            campaignAttachmentsAdatper.data.clear()
            campaignAttachmentsAdatper.addData(item!!.camAttachments)
        } else {
            if (mContext is Activity) {
                helper.setGone(fenlatro.oep.guangdong.foshan.production.R.id.recAttachments, true)
                val inflater = (mContext as Activity).layoutInflater
                val view = inflater.inflate(
                    R.layout.empty_view,
                    recAttachments.parent as ViewGroup,
                    false
                )
                view.findViewById<TextView>(R.id.tvText)?.let {
                    CommonHelper.setViewMargin(it, 10, 10, 10, 10)
                    it.textSize = 12f
                    it.setTextColor(mContext.resources.getColor(R.color.text_color1))
                    it.text = "该内容暂无资源列表数据"
                }
                // Shown by the attachments adapter while its data is empty.
                campaignAttachmentsAdatper.emptyView = view
            } else {
                helper.setGone(fenlatro.oep.guangdong.foshan.production.R.id.recAttachments, false)
            }
        }
    }

    // 是否只是组管理者（没有其他操作权限）
    private fun onlyCamGroupManager(camItemsInCampaign: CamItemsInCampaign?, campaign: CampaignVirtual): Boolean {
        // True only for a pure group manager, meaning manager but not trainee, trainer or
        // assistant, who is also not the campaign owner. Example: manager only, owner 7, user 5
        // gives true; with user 7 it gives false. A null item fails the first test and gives
        // false.
        return if (camItemsInCampaign?.isIsManager != true
            || camItemsInCampaign?.isIsTrainee == true
            || camItemsInCampaign?.isIsTrainer == true
            || camItemsInCampaign?.isIsAssistant == true
        ) {
            false
        } else {
            campaign.undertakeOwner != getUserID()
        }
    }

    // 是否只是组成员（学员）
    private fun onlyCamTrainee(camItemsInCampaign: CamItemsInCampaign?, campaign: CampaignVirtual): Boolean {
        // Mirrors onlyCamGroupManager for a pure trainee: trainee with no manager, trainer or
        // assistant role, and not the campaign owner.
        return if (camItemsInCampaign?.isIsTrainee != true
            || camItemsInCampaign?.isIsManager == true
            || camItemsInCampaign?.isIsTrainer == true
            || camItemsInCampaign?.isIsAssistant == true
        ) {
            false
        } else {
            campaign.undertakeOwner != getUserID()
        }
    }

    /**
     * Returns null when either argument is null. Otherwise item.campaign and
     * item.camItemsInCampaign must be non-null, or the !! operators throw.
     */
    private fun createSchedule(camItemsSchedule: CamItemsScheduleSettingsInCampaign?, item: CamItemsInCampaignDetail?): EduCurriculumScheduleVirtual? {
        if (camItemsSchedule == null || item == null) {
            return null
        }
        val eduCurriculumSchedule = EduCurriculumScheduleVirtual()
        val campaign = item.campaign!!
        val camItemsInCampaign = item.camItemsInCampaign!!
        // The schedule's own ID field receives the online curriculum schedule ID. The settings
        // record's sysID is kept separately below.
        eduCurriculumSchedule.sysID = camItemsSchedule.onlineCurriculumScheduleID
        eduCurriculumSchedule.isOnline = camItemsSchedule.online
        eduCurriculumSchedule.classStart = camItemsSchedule.startTime
        eduCurriculumSchedule.classEnd = camItemsSchedule.endTime
        eduCurriculumSchedule.camItemsScheduleSettingsInCampaignID = camItemsSchedule.sysID
        eduCurriculumSchedule.locationName = camItemsSchedule.locationName
        eduCurriculumSchedule.address = camItemsSchedule.address
        eduCurriculumSchedule.campaignCode = campaign.campaignCode
        eduCurriculumSchedule.campaignCategory = campaign.campaignCategory
        eduCurriculumSchedule.campaignCategoryKeyItem = campaign.campaignCategoryKeyItem
        eduCurriculumSchedule.campaignCategoryName = campaign.campaignCategoryName
        eduCurriculumSchedule.hostName = campaign.hostName
        eduCurriculumSchedule.campaignContact = campaign.campaignContact
        eduCurriculumSchedule.undertakeOwner = campaign.undertakeOwner
        eduCurriculumSchedule.campaignName = campaign.campaignName
        eduCurriculumSchedule.campaignReception = campaign.campaignReception
        eduCurriculumSchedule.teacherCode = camItemsInCampaign.trainerCode
        eduCurriculumSchedule.teacherName = camItemsInCampaign.trainerName
        eduCurriculumSchedule.itemName = camItemsInCampaign.itemName
        eduCurriculumSchedule.teacherID = camItemsInCampaign.trainerTeacherID
        eduCurriculumSchedule.trainingAssistant1 = camItemsInCampaign.trainingAssistant1
        eduCurriculumSchedule.trainingAssistant2 = camItemsInCampaign.trainingAssistant2
        // Converts the nullable trainee flag to 1 or 0; null counts as 0.
        eduCurriculumSchedule.isTrainee = if (camItemsInCampaign.isIsTrainee == true) 1 else 0
        // Tags the schedule as campaign-type so the detail screen can tell it apart from other
        // schedule kinds.
        eduCurriculumSchedule.curriculumScheduleTypeKeyItem = CurriculumScheduleTypeKeyItem.Campaign.value()
        return eduCurriculumSchedule
    }

    private fun getUserID(): Int? {
        // A null ID is treated as 0 and triggers a read. Once a positive ID is stored, preferences
        // are not read again.
        if ((userID ?: 0) <= 0) {
            userID = PreferencesUtils.userID
        }
        return userID
    }

    companion object {
        @JvmStatic
        fun getRoleName(camItemsInCampaign: CamItemsInCampaign?, campaign: CampaignVirtual?): String {
            val role = StringBuilder()
            // A null campaign or owner is compared as 0.
            if ((campaign?.undertakeOwner ?: 0) == PreferencesUtils.userID) {
                role.append("活动负责人")
            }
            if (camItemsInCampaign?.isIsTrainer == true) {
                // A separator is added only after an earlier label, so the result never starts
                // with "、".
                if (!TextUtils.isEmpty(role)) {
                    role.append("、")
                }
                role.append("培训者")
            }
            if (camItemsInCampaign?.isIsAssistant == true) {
                if (!TextUtils.isEmpty(role)) {
                    role.append("、")
                }
                role.append("培训助理")
            }
            if (camItemsInCampaign?.isIsManager == true) {
                if (!TextUtils.isEmpty(role)) {
                    role.append("、")
                }
                role.append("组管理者")
            }
            if (camItemsInCampaign?.isIsTrainee == true) {
                if (!TextUtils.isEmpty(role)) {
                    role.append("、")
                }
                role.append("学员")
            }
            return role.toString()
        }
    }
}
