/*
 * Binds one sign-in row per student: the name, the account in brackets, and a status badge whose
 * text and background follow signInBy. The badge is registered as a child click target, so taps on
 * it reach the item-child click listener set by the hosting code.
 */
package fenlatro.oep.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual

class CampaignNativeGroupSignListAdapter : BaseQuickAdapter<EduStudentLearnToSignInLogsVirtual, BaseViewHolder>(R.layout.activity_campaign_native_group_sign_list_item) {

    override fun convert(helper: BaseViewHolder, item: EduStudentLearnToSignInLogsVirtual) {
        //学生名称
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvStudentName, item.userName ?: "")
        //学号
        val userAccount = item.userAccount
        // Brackets appear only for a non-blank account; e.g. "1001" shows "(1001)", and null or
        // spaces show nothing.
        helper.setText(fenlatro.oep.guangdong.foshan.production.R.id.tvStudentNo, if (!userAccount.isNullOrBlank()) "(${item.userAccount})" else "")
        //签到状态
        val signIn = helper.getView<TextView>(R.id.tvStudentSign)
        // Only a positive signInBy counts as signed. Zero, negative or null all give the red
        // unsigned badge.
        if (item.signInBy != null) {
            if (item.signInBy!! > 0) {
                signIn.text = "已签到"
                signIn.setBackgroundResource(R.drawable.bg_gray_border_gray2_radius2)
            } else {
                signIn.text = "未签到"
                signIn.setBackgroundResource(R.drawable.bg_red_border_red_radius2)
            }
        } else {
            signIn.text = "未签到"
            signIn.setBackgroundResource(R.drawable.bg_red_border_red_radius2)
        }
        helper.addOnClickListener(R.id.tvStudentSign)
    }
}
