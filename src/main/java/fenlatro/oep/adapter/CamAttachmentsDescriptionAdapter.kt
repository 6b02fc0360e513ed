/*
 * Lists attachments grouped by category, with a header row (type 0) that shows the category name
 * and attachment rows (type 1) that show the file name and an extension icon. Both row types are
 * bound from CamAttachments items, so each entity carries its own category data. The last item of
 * each category gets a bottom margin of 12 to space the groups apart. Tapping either row type
 * opens that item's file, or shows a toast when its path is missing.
 */
package fenlatro.oep.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import fenlatro.oep.R
import fenlatro.oep.entity.CamAttachments
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.FileLoader.FileLoader
import fenlatro.oep.utils.FileUtils
import fenlatro.oep.utils.ToastUtil
import fenlatro.oep.view.SimpleHeaderLayout

/**
 * The adapter starts with a null data list, and items are supplied later.
 */
class CamAttachmentsDescriptionAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    BaseQuickAdapter.OnItemClickListener {

    init {
        setOnItemClickListener(this)
        // The library picks the view type from each item's itemType, so entities must report 0 or
        // 1 to match these layouts.
        addItemType(0, R.layout.attachments_list_item_header)
        addItemType(1, R.layout.attachments_list_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if (item !is CamAttachments) {
            return
        }
        val itemView = helper.itemView
        //判断是否是一组数据中最后一个
        CommonHelper.setViewMargin(itemView, null, null, null, if (item.isLastInCategory) 12 else null)

        when (helper.itemViewType) {
            0 -> {
                // The cast requires the header layout's root view to be a SimpleHeaderLayout,
                // otherwise it throws a ClassCastException.
                val view: SimpleHeaderLayout = helper.itemView as SimpleHeaderLayout
                // Long category names are kept to one line and cut off with a trailing ellipsis.
                view.tvHeaderNameView.setLines(1)
                view.tvHeaderNameView.ellipsize = TextUtils.TruncateAt.END
                view.headerName = item.categoryName
            }//分组
            1 -> {
                with(item) {
                    helper.setText(R.id.tvAttachmentName, fileName.orEmpty())

                    val res = FileUtils.getImgResIDByExtName(extensionName.orEmpty().replace(".", ""))
                    CommonHelper.loadImage(mContext, helper.getView<ImageView>(R.id.imgAttachmentType), res)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Header rows are CamAttachments too, so tapping a header also tries to open that item's
        // file.
        adapter?.getItem(position).apply {
            if (this is CamAttachments) {
                // isNullOrEmpty is used here, so a path made only of spaces is passed to
                // FileLoader rather than rejected.
                if (attachmentPath.isNullOrEmpty()) {
                    ToastUtil.showToast(mContext, "文件已失效！")
                } else {
                    FileLoader.open(mContext, attachmentPath, fileName.orEmpty())
                }
            }
        }
    }
}
