/*
 * Binds one row per training schedule, showing the start-to-end text from CommonHelper.getDateStr,
 * or blank text when that returns null, including when the item is null.
 */
package fenlatro.oep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.CamItemsScheduleSettingsInCampaign
import fenlatro.oep.utils.CommonHelper

//培训日程
class CampaignSchedulesAdapter : BaseQuickAdapter<CamItemsScheduleSettingsInCampaign, BaseViewHolder>(R.layout.fgm_campaign_schedule_list_item) {

    override fun convert(helper: BaseViewHolder, item: CamItemsScheduleSettingsInCampaign?) {
        //开始，结束时间
        val startAndTime=CommonHelper.getDateStr(item?.startTime,item?.endTime)
        helper.setText(R.id.tvTraningDate,startAndTime?:"")
    }
}
