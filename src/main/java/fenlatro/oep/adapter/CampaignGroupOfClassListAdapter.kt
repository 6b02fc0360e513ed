/*
 * Shows one row per class, putting the class's objectName in the name view, or blank text when
 * objectName is null.
 */
package fenlatro.oep.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.EduClassesVirtual

class CampaignGroupOfClassListAdapter : BaseQuickAdapter<EduClassesVirtual, BaseViewHolder>(R.layout.activity_campaign_group_member_list_item) {

    override fun convert(helper: BaseViewHolder, item: EduClassesVirtual) {
        //班级名称
        val tvClassName = helper.getView<TextView>(fenlatro.oep.guangdong.foshan.production.R.id.tvName)
        tvClassName.text=item.objectName?:""
    }
}
