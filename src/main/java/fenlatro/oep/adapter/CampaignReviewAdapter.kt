/*
 * Binds one review row per campaign item: name, trainer, role, and an expandable list of study
 * schedules, each with its course attachments beneath it. convert turns each schedule into an
 * ExpParent holding ExpChild rows, hands them to a new ChildAdapter, and expands them all.
 * ChildAdapter picks a layout by item type (2 for a schedule, 1 for an attachment) and handles its
 * own clicks: a tap on an attachment opens its file or shows a toast. The attachment and schedule
 * header views are always hidden.
 */
package fenlatro.oep.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import fenlatro.oep.R
import fenlatro.oep.entity.CamItemsInCampaignDetail
import fenlatro.oep.entity.CamItemsScheduleSettingsInCampaign
import fenlatro.oep.entity.CampaignVirtual
import fenlatro.oep.entity.EduTeacherCourseResourcesVirtual
import fenlatro.oep.entity.ExpParent.ExpChild
import fenlatro.oep.entity.ExpParent.ExpParent
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.FileLoader.FileLoader
import fenlatro.oep.utils.FileUtils
import fenlatro.oep.utils.ToastUtil

//回顾
class CampaignReviewAdapter(private val campaign: CampaignVirtual) : BaseQuickAdapter<CamItemsInCampaignDetail, BaseViewHolder>(R.layout.fgm_campaign_content_item) {

    override fun convert(helper: BaseViewHolder, item: CamItemsInCampaignDetail?) {
        val cam = item?.camItemsInCampaign
        //活动内容名称
        helper.setText(R.id.tvCamItemsInCampaignName, cam?.itemName ?: "")
        //教师
        helper.setText(R.id.tvTrainerName, "培训教师：${cam?.trainerName ?: ""}")
        //角色
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvRuleName, "角色：${CampaignContentAdapter.getRoleName(cam,campaign)}")
        //附件
        helper.setGone(R.id.tvAttachments,false)
        helper.setGone(R.id.rlSchedules,false)
        helper.setGone(R.id.rlAttachments,false)

        //学习日程
        val camSchedules: ArrayList<CamItemsScheduleSettingsInCampaign>? = item?.camItemsScheduleSettingsInCampaign
        // A null or empty schedule list hides the nested list outright.
        if (camSchedules == null || camSchedules.isEmpty()) {
            helper.setGone(R.id.recSchedules, false)
        } else {
            val allData = arrayListOf<ExpParent>()
            camSchedules.forEach {
                // Schedules without attachments are skipped. For example, three schedules with one
                // null resource list give two parents.
                if (!(it.eduTeacherCourseResources == null || it.eduTeacherCourseResources!!.isEmpty())) {
                    // The 1 here and the 2 below match the item types that ChildAdapter registers,
                    // so each entry is bound with the attachment layout or the schedule layout.
                    val childDatas = ExpChild.createList(it.eduTeacherCourseResources, 1)
                    allData.add(ExpParent.createParent(it, 2, childDatas))
                }
            }
            // If every schedule was skipped, the list is hidden rather than shown empty.
            if (allData.isNotEmpty()) {
                helper.setGone(R.id.recSchedules, true)
                val recyclerView = helper.getView<RecyclerView>(R.id.recSchedules)//获取控件
                val manager = LinearLayoutManager(mContext)
                val adapter = ChildAdapter()
                recyclerView.isNestedScrollingEnabled=false
                recyclerView.layoutManager = manager
                recyclerView.adapter = adapter//适配器
                adapter.addData(allData)
                // Called after addData because expandAll only expands the parents already in the
                // list, so attachments show without a tap.
                adapter.expandAll()
            } else {
                helper.setGone(R.id.recSchedules, false)
            }
        }


    }

    //展开适配器
    inner class ChildAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), BaseQuickAdapter.OnItemClickListener{
        init {
            addItemType(2, R.layout.fgm_campaign_schedule_list_item)
            addItemType(1, R.layout.attachments_list_item)
            setOnItemClickListener(this)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            when (item?.itemType) {
                2 -> {//学习日程
                    val parentEntity = item as ExpParent?
                    if (parentEntity == null || parentEntity.entity == null) return
                    helper.setGone(R.id.img2,false)
                    // Schedule rows get a white background, and attachment rows get a bottom
                    // divider frame.
                    helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white))
                    val parent = parentEntity.entity as CamItemsScheduleSettingsInCampaign
                    CommonHelper.loadImage(mContext,helper.getView(R.id.img1),R.drawable.ic_cam_schedule)
                    val timeScope=CommonHelper.getDateStr(parent.startTime,parent.endTime)
                    helper.setText(R.id.tvTraningDate,timeScope?:"")
                }
                1 -> {//附件
                    val child=item as ExpChild?
                    if (child == null||child.entity == null) return
                    helper.itemView.setBackgroundResource(R.drawable.frame_bottom_line_gray)
                    val entity=child.entity as EduTeacherCourseResourcesVirtual
                    //标题
                    helper.setText(R.id.tvAttachmentName,entity.fileName?:"")
                    //图片
                    val extension=entity.fileExtensionName?: ""
                    // The dot is stripped before the icon lookup, e.g. ".pdf" becomes "pdf"; a
                    // null extension becomes "".
                    val picID = FileUtils.getImgResIDByExtName(extension.replace(".", ""))
                    CommonHelper.loadImage(mContext,helper.getView(R.id.imgAttachmentType),picID)
                }
            }
        }

        /**
         * Looks up the tapped entry by adapter position, so the index counts both schedule and
         * expanded attachment rows.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = getItem(position)
            when (item?.itemType) {
                // A tap on a schedule row does nothing beyond the null check.
                2 -> {//学习日程
                    val parentEntity = item as ExpParent?
                    if (parentEntity == null || parentEntity.entity == null) return
                }
                1 -> {//附件
                    val child=item as ExpChild?
                    if (child == null||child.entity == null) return
                    val entity=child.entity as EduTeacherCourseResourcesVirtual
                    val uri=entity.filePath
                    // Opens the file only when filePath is non-blank; a null or blank path shows a
                    // toast instead.
                    if(!uri.isNullOrBlank()) {
                        FileLoader.open(mContext, uri, entity.fileName?: "")
                    }else{
                        ToastUtil.showToast(mContext,"文件已失效！")
                    }
                }
            }
        }
    }
}
