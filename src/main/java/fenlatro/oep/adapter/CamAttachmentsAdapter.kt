/*
 * Shows each CamAttachments item as a row with its file name and an icon picked from its file
 * extension, and opens the file when the row is tapped. The adapter registers itself as its own
 * click listener. Items of any other EntityBase type are neither bound nor opened.
 */
package fenlatro.oep.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fenlatro.oep.R
import fenlatro.oep.entity.CamAttachments
import fenlatro.oep.entity.EntityBase
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.FileLoader.FileLoader
import fenlatro.oep.utils.FileUtils
import fenlatro.oep.utils.ToastUtil

class CamAttachmentsAdapter : BaseQuickAdapter<EntityBase, BaseViewHolder>(R.layout.attachments_list_item),
    BaseQuickAdapter.OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: EntityBase?) {
        // A row holding a non-CamAttachments item is left unbound, so a recycled view keeps its
        // earlier text and icon.
        if (item !is CamAttachments) {
            return
        }
        with(item) {
            helper.setText(R.id.tvAttachmentName, fileName.orEmpty())

            // Dots are stripped before the lookup, so ".pdf" becomes "pdf", and a null extension
            // becomes "".
            val res = FileUtils.getImgResIDByExtName(extensionName.orEmpty().replace(".", ""))
            CommonHelper.loadImage(mContext, helper.getView<ImageView>(R.id.imgAttachmentType), res)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // If adapter is null, this is null, the type check fails and nothing happens.
        adapter?.getItem(position).apply {
            if (this is CamAttachments) {
                // A blank path such as "  " counts as missing, so the toast is shown instead of
                // opening the file.
                if (attachmentPath.isNullOrBlank()) {
                    ToastUtil.showToast(mContext, "文件已失效！")
                } else {
                    FileLoader.open(mContext, attachmentPath, fileName.orEmpty())
                }
            }
        }
    }
}
