/*
 * One fragment class serves the content, grade and review tabs. The page type and the campaign
 * details travel in the arguments Bundle. onViewCreated reads them back, picks the adapter for the
 * type, and either fills it with the campaign's items or gives it an empty view whose text matches
 * the type. All three adapters are used through one variable, so setEmptyView and addData must
 * exist on their common supertype.
 */
package fenlatro.oep.module.oep.campaign.campaignDetail

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import kotlinx.android.synthetic.main.fgm_campaign_items.*

import fenlatro.oep.R
import fenlatro.oep.adapter.CampaignContentAdapter
import fenlatro.oep.adapter.CampaignGradeAdapter
import fenlatro.oep.adapter.CampaignReviewAdapter
import fenlatro.oep.entity.CampaignDetailsVirtual
import fenlatro.oep.entity.CampaignVirtual
import fenlatro.oep.module.base.BaseFragment

/**
 * 活动内容 / 成绩 / 回顾：the campaign's items (CampaignDetailsVirtual.GetCamItemsInCampaignDetails)
 * in the adapter of the page type.
 */
class CampaignItemsFgm : BaseFragment() {

    companion object {
        const val CONTENT = 1
        const val GRADE = 2
        const val REVIEW = 3
        /**
         * Bundle keys shared by newInstance and onViewCreated; changing one without the other
         * loses that argument.
         */
        private const val CAMPAIGN_DETAILS = "CampaignDetailsVirtual"
        private const val TYPE = "Type"

        @JvmStatic
        fun newInstance(campaignDetails: CampaignDetailsVirtual?, type: Int): CampaignItemsFgm =
            CampaignItemsFgm().apply {
                arguments = Bundle().apply {
                    putSerializable(CAMPAIGN_DETAILS, campaignDetails)
                    putInt(TYPE, type)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fgm_campaign_items, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val details = arguments?.getSerializable(CAMPAIGN_DETAILS) as CampaignDetailsVirtual?
        val type = arguments?.getInt(TYPE)
        // Anything other than CONTENT or GRADE falls to the review adapter. That includes a null
        // type when there are no arguments, and any other number, e.g. 5. A null campaign is
        // replaced by an empty CampaignVirtual, so the review adapter never receives null.
        val adapter = when (type) {
            CONTENT -> CampaignContentAdapter()
            GRADE -> CampaignGradeAdapter()
            else -> CampaignReviewAdapter(details?.campaign ?: CampaignVirtual())
        }
        recyclerView.layoutManager = LinearLayoutManager(aty)
        recyclerView.adapter = adapter
        val items = details?.GetCamItemsInCampaignDetails()
        // Covers both null details (or no items) and an empty list, e.g. a campaign with no items
        // shows "该活动暂无回顾" on the review tab.
        if (items.isNullOrEmpty()) {
            val emptyView = layoutInflater.inflate(R.layout.empty_view, recyclerView, false)
            emptyView.findViewById<TextView>(R.id.tvText)?.text = when (type) {
                CONTENT -> "该活动暂无活动内容"
                GRADE -> "该活动暂无成绩"
                else -> "该活动暂无回顾"
            }
            adapter.setEmptyView(emptyView)
        } else {
            adapter.addData(items)
        }
    }
}
