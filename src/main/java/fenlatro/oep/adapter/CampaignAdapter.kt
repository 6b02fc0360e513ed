/*
 * Binds each CampaignVirtual to a campaign card showing its name, code, host, owner, date range,
 * role and contact phone. CamUtils fills in the name using a reference time, which is the hosting
 * CampaignActivity's server time when one is available. Null fields are shown as empty text after
 * their labels.
 */
package fenlatro.oep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.CampaignVirtual
import fenlatro.oep.module.oep.campaign.CampaignActivity
import fenlatro.oep.utils.CamUtils
import fenlatro.oep.utils.CommonHelper
import java.util.Date

class CampaignAdapter : BaseQuickAdapter<CampaignVirtual, BaseViewHolder>(R.layout.activity_campaign_item) {
    override fun convert(helper: BaseViewHolder, item: CampaignVirtual?) {
        // Only the first row (layoutPosition 0) gets 8 in the second margin slot, and every other
        // row gets 0, which resets recycled views.
        CommonHelper.setViewMargin(helper.itemView, null, if (helper.layoutPosition == 0) 8 else 0, null, null)
        CamUtils.setUICamName(helper,item,getServerTime())
        // These IDs come from the fenlatro.oep.guangdong.foshan.production R class, not the
        // adapter's own R, so that package must define them.
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvCampaignCode, "活动编码：" + item?.campaignCode.orEmpty())
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvHostName, "主办方：" + (item?.hostName.orEmpty()))
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvUndertakeOwnerName, "活动负责人：" + (item?.undertakeOwnerName.orEmpty()))
        helper.setText(
            R.id.tvDate,
            "时间：" + CommonHelper.getDateStr(item?.planStartDate, item?.planEndDate, "~", "yyyy-MM-dd").orEmpty()
        )
        helper.setText(R.id.tvRules, "角色：" + (item?.ruleInCampaignName.orEmpty()))
        helper.setText(R.id.tvContact, "活动联系电话：" + (item?.campaignContact?:""))
    }


    /**
     * Outside CampaignActivity this falls back to the device clock at bind time.
     */
    private fun getServerTime(): Date {
        return if (mContext is CampaignActivity) (mContext as CampaignActivity).serverTime
        else Date()
    }
}
