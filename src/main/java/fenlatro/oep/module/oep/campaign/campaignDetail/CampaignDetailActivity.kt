/*
 * Loads one campaign's details for the CampaignID extra, then builds four tabs from the result.
 * onCreate only queues and starts TaskGetCampaignDetails. Its result goes to addPages, which hands
 * the same details object to every page fragment and attaches the pager to the tab bar. Until that
 * result arrives the pager has no adapter, and after a failed load it never gets one.
 */
package fenlatro.oep.module.oep.campaign.campaignDetail

import android.os.Bundle
import android.support.v4.app.Fragment

import kotlinx.android.synthetic.main.activity_campaign_detail.*

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.FragmentAdapter
import fenlatro.oep.bll.CampaignBLL
import fenlatro.oep.entity.CampaignDetailsVirtual
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.utils.PreferencesUtils

/**
 * 活动详情：简介 / 内容 / 成绩 / 回顾 页签（extra "CampaignID"）
 */
class CampaignDetailActivity : BaseActivity(), CampaignDescriptionFgm.OnFragmentInteractionListener {

    private var campaignID = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_detail)
        // A missing extra gives 0, which is still sent to the server as the campaign ID.
        campaignID = intent.getIntExtra("CampaignID", 0)
        tv_title.text = "活动详情"
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        AddTask(TaskGetCampaignDetails())
        ExecutePendingTask()
    }

    /**
     * The description page sends nothing yet: CampaignDescriptionFgm.onButtonPressed has no caller.
     */
    override fun onFragmentInteraction(data: Bundle) {
    }

    /**
     * Runs only from onPostExecute with a non-null result, so every page gets the same loaded
     * details. LinkedHashMap keeps the put order, which sets the order of the four tab keys.
     */
    private fun addPages(details: CampaignDetailsVirtual) {
        tv_title.text = details.campaign?.campaignName ?: "活动详情"
        val fragments = LinkedHashMap<String, Fragment>()
        fragments["简介"] = CampaignDescriptionFgm.newInstance(details)
        fragments["内容"] = CampaignItemsFgm.newInstance(details, CampaignItemsFgm.CONTENT)
        fragments["成绩"] = CampaignItemsFgm.newInstance(details, CampaignItemsFgm.GRADE)
        fragments["回顾"] = CampaignItemsFgm.newInstance(details, CampaignItemsFgm.REVIEW)
        viewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        tabLayout.setupWithViewPager(viewPager)
    }

    inner class TaskGetCampaignDetails : CustomAsyncTask<Any, CampaignDetailsVirtual>() {
        override fun doInBackground(vararg params: Any?): CampaignDetailsVirtual? {
            // Uses the activity's campaignID and the stored user ID. A null return is taken as
            // failure in onPostExecute.
            return CampaignBLL().GetCampaignDetails(campaignID, PreferencesUtils.getUserID())
        }

        override fun onPostExecute(result: CampaignDetailsVirtual?) {
            super.onPostExecute(result)
            // On failure only a toast is shown; the title stays "活动详情" and no tabs are built.
            if (result == null) {
                showToast("获取活动详情失败")
            } else {
                addPages(result)
            }
        }
    }
}
