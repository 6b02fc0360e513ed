/*
 * Binds each activity group to a list row: its name, an optional manager line, and a signed-in
 * count whose visibility one adapter-wide flag controls.
 */
package fenlatro.oep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.CamGroupingsVirtual

//活动小组
class CampaignGroupAdapter : BaseQuickAdapter<CamGroupingsVirtual, BaseViewHolder>(R.layout.campaign_group_list_item) {

    private var showGroupTotal = false

    /**
     * Whether each row shows its signed/total count.
     */
    fun setShowGroupTotal(show: Boolean) {
        showGroupTotal = show
        // Rebinds every visible row so the new flag shows at once; the flag applies to all rows
        // alike.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: CamGroupingsVirtual?) {
        helper.setText(R.id.tvGroupName, item?.groupName.orEmpty())
        helper.setText(R.id.tvGroupManager, "管理者：" + item?.managerName.orEmpty())
        helper.setGone(R.id.tvGroupManager, !item?.managerName.isNullOrEmpty())
        // A negative total (-1) is an open group, whose size is not known: shown as "*".
        val total = item?.totalCount ?: 0
        helper.setText(R.id.tvGroupSignCount, "已签：${item?.signInCount ?: 0}/${if (total < 0) "*" else total.toString()}")
        helper.setGone(R.id.tvGroupSignCount, showGroupTotal)
    }
}
