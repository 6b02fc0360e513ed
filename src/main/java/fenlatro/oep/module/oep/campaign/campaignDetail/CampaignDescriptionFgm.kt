/*
 * Shows a campaign's summary inside a fragment. onCreate reads a serialized CampaignDetailsVirtual
 * from the arguments, and once the view exists, initView fills the labelled text fields and an
 * attachment list. Attachments first pass through getCamAttachments, which drops child resources,
 * and then through sortData, which puts uncategorized items first and then each category as a
 * header row followed by its items. The host context must implement OnFragmentInteractionListener
 * or onAttach throws, and onButtonPressed forwards bundles to that listener until onDetach clears
 * it.
 */
package fenlatro.oep.module.oep.campaign.campaignDetail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fgm_campaign_description.*

import fenlatro.oep.R
import fenlatro.oep.adapter.CamAttachmentsDescriptionAdapter
import fenlatro.oep.entity.CamAttachments
import fenlatro.oep.entity.CampaignDetailsVirtual
import fenlatro.oep.module.base.BaseFragment
import fenlatro.oep.utils.CommonHelper

/**
 * 活动简介
 */

class CampaignDescriptionFgm : BaseFragment() {
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Stays null when there are no arguments or the key is absent. initView then returns early and
     * the views keep their layout defaults.
     */
    private var campaignDetails: CampaignDetailsVirtual? = null//获取程序详情（包含附件）

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast is to a nullable type, so a missing entry gives null rather than an
            // exception.
            campaignDetails = it.getSerializable(CAMPAIGN_DETAILS) as CampaignDetailsVirtual?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fgm_campaign_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here rather than in onCreate because the synthetic view references need
        // the inflated layout.
        initView()
    }

    private fun initView() {
        // If either the details or the campaign is null, nothing is filled and the list never gets
        // a layout manager or adapter.
        val details = campaignDetails ?: return
        val campaign = details.campaign ?: return
        tvCampaignCode.text = "编号：${campaign.campaignCode ?: ""}"
        tvCampaignCategoryName.text = "类型：${campaign.campaignCategoryName ?: ""}"
        tvHostName.text = "主办方：${campaign.hostName ?: ""}"
        tvUndertakeOwnerName.text = "活动负责人：${campaign.undertakeOwnerName ?: ""}"
        //时间
        val campaignTime = CommonHelper.getDateStr(
            campaign.planStartDate,
            campaign.planEndDate,
            "至",
            "yyyy-MM-dd"
        )
        // getDateStr joins the planned start and end with "至" in yyyy-MM-dd form. A null result
        // shows only the label.
        tvTime.text = "时间：${campaignTime ?: ""}"
        tvCampaignReception.text = "活动联系人：${campaign.campaignReception ?: ""}"
        tvCampaignContact.text = "活动联系电话：${campaign.campaignContact ?: ""}"

        //简介
        val description = campaign.description
        // A null or empty description switches the view to a centered, text_color1 placeholder
        // message.
        if (!description.isNullOrEmpty()) {
            tvDescription.text = description
        } else {
            tvDescription.gravity = Gravity.CENTER
            tvDescription.setTextColor(mContext.resources.getColor(R.color.text_color1))
            tvDescription.text = "该活动暂无活动简介"
        }
        //资源列表
        val data = getCamAttachments(campaignDetails?.camAttachments)
        val mAdapter = CamAttachmentsDescriptionAdapter()
        recAttachments.layoutManager = LinearLayoutManager(this.aty)
        recAttachments.adapter = mAdapter
        // 初始化adapter
        if (null != data && data.isNotEmpty()) {
            recAttachments.visibility = View.VISIBLE
            mAdapter.data.clear()
            mAdapter.addData(data)
        } else {
            // The empty view is built only when mContext is an Activity. Otherwise the list is
            // hidden. The view is inflated against the list's parent for layout params but not
            // attached to it.
            if (mContext is Activity) {
                recAttachments.visibility = View.VISIBLE
                val layoutInflater = (mContext as Activity).layoutInflater
                val view: View = layoutInflater.inflate(
                    R.layout.empty_view, recAttachments.parent as ViewGroup,
                    false
                )
                val text: TextView? = view.findViewById<TextView>(R.id.tvText)
                if (text != null) {
                    CommonHelper.setViewMargin(text, 10, 10, 10, 10)
                    text.textSize = 12f
                    text.setTextColor(mContext.resources.getColor(R.color.text_color1))
                    text.text = "该活动暂无资源列表数据"
                }
                mAdapter.setEmptyView(view)
            } else {
                recAttachments.visibility = View.GONE
            }
        }


    }

    /**
     * 获取待显示的资源列表（隐藏子资源）
     */
    private fun getCamAttachments(source: ArrayList<CamAttachments>?): ArrayList<CamAttachments>? {
        if (null != source && source.isNotEmpty()) {
            //只保留非子资源
            val parents = ArrayList<CamAttachments>()
            source.forEach(action = { camAttachments ->
                if ((camAttachments.itemsInCampaignID ?: 0) <= 0) {
                    parents.add(camAttachments)
                }
            })
            return sortData(parents)
        } else {
            return null
        }
    }

    /**
     * 排序显示
     */
    private val comparatorChild = Comparator<CamAttachments> { o1, o2 ->
        o1.sortCode!!.compareTo(o2.sortCode!!)
    }
    /**
     * Orders category groups by the categorySortCode of each group's first element. Groups are
     * never empty, because each is created together with its first item. comparatorChild requires
     * a non-null sortCode on every attachment it sorts.
     */
    private val comparatorCategory = Comparator<MutableMap.MutableEntry<String, java.util.ArrayList<CamAttachments>>> { p0, p1 ->
        p0.value.first().categorySortCode.compareTo(p1.value.first().categorySortCode)
    }

    private fun sortData(source: ArrayList<CamAttachments>?): ArrayList<CamAttachments>? {
        if (null == source) {
            return null
        }
        val dest = ArrayList<CamAttachments>()
        val none = ArrayList<CamAttachments>()
        // Keyed by categoryName. Insertion order matters only where categorySortCode ties, because
        // the list sort is stable.
        val child = LinkedHashMap<String, ArrayList<CamAttachments>>()
        source.forEach(action = { camAttachments ->
            //全部显示为item
            camAttachments.itemType = 1
            //加入到缓存数据
            if (!camAttachments.categoryName.isNullOrEmpty()) {
                var childData = child[camAttachments.categoryName]
                if (null == childData) {
                    childData = ArrayList()
                    child[camAttachments.categoryName] = childData
                }
                childData.add(camAttachments)
            } else {
                none.add(camAttachments)
            }

        })
        // Trace: A(no category, sort 2), B(X, sort 5), C(no category, sort 1), D(X, sort 3) give
        // C, A(last), header X, D, B(last). Uncategorized items always precede all category
        // groups.
        if (none.isNotEmpty()) {
            //2、将未归档个项按照sortCode升序排列
            none.sortWith(comparatorChild)
            //3、获取最后一项
            none.last().lastInCategory = true
            //4、添加到结果中
            dest.addAll(none)
        }
        if (child.isNotEmpty()) {
            //1、对child中的list按照其第一项的CategorySortCode排序
            val childList = ArrayList(child.entries)
            childList.sortWith(comparatorCategory)
            childList.forEach { camAttachments ->
                //2、将其排好序
                val data = camAttachments.value
                data.sortWith(comparatorChild)
                //3、设置最后一项
                val last = data.last()
                // lastInCategory is set on the final item of each block, including the
                // uncategorized one.
                last.lastInCategory = true
                //4、创建一项Categroy
                val itemCategory = CamAttachments()
                itemCategory.itemType = 0
                itemCategory.categoryName = last.categoryName
                //5、添加到list
                dest.add(itemCategory)
                dest.addAll(data)
            }
        }
        return dest
    }

    fun onButtonPressed(data: Bundle) {
        // Does nothing when the fragment is not attached, because listener is null then.
        listener?.onFragmentInteraction(data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Attaching to a context that lacks the interface fails immediately.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(data: Bundle)
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes it, and onCreate, which reads it.
         */
        private const val CAMPAIGN_DETAILS = "CampaignDetailsVirtual"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param campaignDetails 程序详情.
         * @return A new instance of fragment CampaignDescriptionFgm.
         */
        @JvmStatic
        fun newInstance(campaignDetails: CampaignDetailsVirtual?): CampaignDescriptionFgm =
            CampaignDescriptionFgm().apply {
                arguments = Bundle().apply {
                    putSerializable(CAMPAIGN_DETAILS, campaignDetails)
                }
            }
    }
}
