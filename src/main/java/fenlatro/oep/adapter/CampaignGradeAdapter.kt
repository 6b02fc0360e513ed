/*
 * Binds one row per campaign item on a grade screen: the item's name, a nested list of its exam
 * papers with scores, and a block of four scores. Each bind creates a new ChildAdapter for the
 * row's inner RecyclerView, so paper rows from a recycled holder are not kept. The paper list and
 * the score block are filled only when isIsTrainee is true; otherwise each shows a no-content
 * message. BaseViewHolder.setGone(id, true) makes a view visible, and false sets it to GONE.
 */
package fenlatro.oep.adapter

import android.app.Activity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.CamItemsInCampaignDetail
import fenlatro.oep.entity.CamItemsUseQuestionPaperSettingsInCampaign
import fenlatro.oep.utils.CommonHelper

class CampaignGradeAdapter : BaseQuickAdapter<CamItemsInCampaignDetail, BaseViewHolder>(R.layout.fgm_campaign_grade_item) {

    override fun convert(helper: BaseViewHolder, item: CamItemsInCampaignDetail?) {
        val campaign = item?.camItemsInCampaign
        helper.setText(R.id.tvCamItemsInCampaignName, campaign?.itemName ?: "")

        val detailsList = item?.camItemsUseQuestionPaperSettingsInCampaign
        val recyclerView = helper.getView<RecyclerView>(fenlatro.oep.guangdong.foshan.production.R.id.recList)//获取控件
        val adapter = ChildAdapter()
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter//适配器
        // Nested scrolling is off so the inner list scrolls with its row rather than on its own.
        recyclerView.isNestedScrollingEnabled=false

        // The empty branch runs when the flag is false or null, when the campaign is null, or when
        // there are no papers. For example, isIsTrainee true with an empty list still lands here.
        if(campaign?.isIsTrainee!=true||detailsList==null||detailsList.isEmpty()) {
            if (mContext is Activity) {
                helper.setGone(fenlatro.oep.guangdong.foshan.production.R.id.recList, true)
                // Inflated against the list's parent only for layout params (attachToRoot false).
                // setEmptyView shows it in place of rows, which is why the list stays visible
                // here.
                val emptyView = (mContext as Activity).layoutInflater.inflate(R.layout.empty_view, recyclerView.parent as ViewGroup, false)
                val tvText = emptyView.findViewById<TextView>(R.id.tvText)
                tvText?.let {
                    CommonHelper.setViewMargin(it, 10, 10, 10, 10)
                    it.textSize = 12f
                    it.setTextColor(mContext.resources.getColor(R.color.text_color1))
                    it.text = "该活动内容暂无考卷"
                }
                adapter.setEmptyView(emptyView)
            } else {
                // Without an Activity no empty view is inflated, so the list is hidden.
                helper.setGone(fenlatro.oep.guangdong.foshan.production.R.id.recList, false)
            }
        }else{
            helper.setGone(fenlatro.oep.guangdong.foshan.production.R.id.recList, true)
            adapter.data.clear()
            adapter.addData(detailsList)
        }
        // The score block is shown only for a non-null campaign whose flag is true.
        if(campaign!=null&&campaign.isIsTrainee==true){
            helper.setGone(R.id.nScrollEmptyView,false)
            helper.setGone(R.id.llScore,true)
            //签到成绩
            val signScore=campaign.signInScore?.let { "${CommonHelper.numberTrans(it)?:0}分" }?:""
            helper.setText(R.id.tvSignScore,"签到成绩：$signScore")
            //观看成绩
            val watchVideoScore=campaign.watchVideoScore?.let { "${CommonHelper.numberTrans(it)?:0}分" }?:""
            helper.setText(R.id.tvWatchVideoScore,"观看成绩：$watchVideoScore")
            //考试成绩
            val examScore=campaign.examScore?.let { "${CommonHelper.numberTrans(it)?:0}分" }?:""
            helper.setText(R.id.tvExamScore,"考试成绩：$examScore")
            //综合成绩
            val overallScore=campaign.overallScore?.let { "${CommonHelper.numberTrans(it)?:0}分" }?:""
            helper.setText(R.id.tvOverallScore,"综合成绩：$overallScore")
        }else{
            helper.setGone(R.id.nScrollEmptyView,true)
            helper.setGone(R.id.llScore,false)
            // The no-score message uses nScrollEmptyView's own tvText, styled like the paper
            // list's empty message.
            val tvText = helper.getView<NestedScrollView>(R.id.nScrollEmptyView)
                    .findViewById<TextView>(R.id.tvText)
            tvText?.let {
                CommonHelper.setViewMargin(it, 10, 10, 10, 10)
                it.setTextColor(mContext.resources.getColor(R.color.text_color1))
                it.text = "该活动内容暂无综合成绩"
                it.textSize = 12f
            }
        }
    }

    inner class ChildAdapter : BaseQuickAdapter<CamItemsUseQuestionPaperSettingsInCampaign, BaseViewHolder>(R.layout.fgm_campaign_exam_list_item){
        override fun convert(helper: BaseViewHolder, item: CamItemsUseQuestionPaperSettingsInCampaign?) {
            //考试名称
            helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvName,item?.examName?:"")
            //分数
            val gradeStr=item?.score?.let { "${CommonHelper.numberTrans(it)}分" }?:""
            helper.setText(R.id.tvGrade,gradeStr)
        }
    }
}
