/*
 * Lists the signed-in user's campaigns in a pull-to-refresh list. onRefresh starts at most one
 * TaskGetCampaignList at a time. In the background the task fetches the server time and the
 * campaigns filtered by UserID. On the UI thread it stores the time in serverTime, gives the list
 * to CampaignAdapter, and shows an empty view worded for a failure or for no data. Tapping a row
 * opens CampaignDetailActivity with that campaign's sysID.
 */
package fenlatro.oep.module.oep.campaign

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import java.util.Date

import kotlinx.android.synthetic.main.activity_campaign.*

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.CampaignAdapter
import fenlatro.oep.bll.CampaignBLL
import fenlatro.oep.bll.StdSystemBLL
import fenlatro.oep.entity.CampaignVirtual
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.module.oep.campaign.campaignDetail.CampaignDetailActivity
import fenlatro.oep.utils.PreferencesUtils

/**
 * 我的活动：登录用户参与的创播活动列表，点击进入活动详情
 */
class CampaignActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * 服务器时间，活动状态按它判断（CampaignAdapter）；取不到时为本机时间
     */
    var serverTime: Date = Date()
        /**
         * Only the task result writes it.
         */
        private set

    private val mCampaignBLL = CampaignBLL()
    private val mAdapter = CampaignAdapter()
    private var taskGetCampaignList: TaskGetCampaignList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign)
        initView()
        // The first load starts at once, with the refresh spinner showing.
        onRefresh()
    }

    private fun initView() {
        tv_title.text = "我的活动"
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.red)
        swipeRefreshLayout.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, CampaignDetailActivity::class.java)
            // A missing item or a null sysID sends 0.
            intent.putExtra("CampaignID", mAdapter.getItem(position)?.sysID ?: 0)
            startActivity(intent)
        }
    }

    override fun onRefresh() {
        // A pull made while a load is still pending or running is ignored, so two quick pulls
        // start one request.
        if (taskGetCampaignList == null || taskGetCampaignList?.status == CustomAsyncTask.Status.FINISHED) {
            swipeRefreshLayout.isRefreshing = true
            taskGetCampaignList = TaskGetCampaignList()
            // Registered so that BaseActivity.onDestroy cancels it if the screen closes first.
            AddTask(taskGetCampaignList)
            ExecutePendingTask()
        }
    }

    inner class TaskGetCampaignList : CustomAsyncTask<Any, ArrayList<CampaignVirtual>>() {
        /**
         * Set on the worker thread and read in onPostExecute.
         */
        private var time: Date? = null

        override fun doInBackground(vararg params: Any?): ArrayList<CampaignVirtual>? {
            time = StdSystemBLL().GetServerTime()
            return mCampaignBLL.GetCampaignAllListWhere(hashMapOf<String, Any?>("UserID" to PreferencesUtils.getUserID()))
        }

        override fun onPostExecute(result: ArrayList<CampaignVirtual>?) {
            super.onPostExecute(result)
            swipeRefreshLayout.isRefreshing = false
            // A null server time falls back to the device clock at the moment the result arrives.
            serverTime = time ?: Date()
            mAdapter.setNewData(result)
            // A null result is shown as a failed load; an empty list is shown as no campaigns.
            if (result.isNullOrEmpty()) {
                val emptyView = layoutInflater.inflate(R.layout.empty_view, recyclerView, false)
                emptyView.findViewById<TextView>(R.id.tvText)?.text = if (result == null) "获取活动失败，请下拉刷新" else "暂无活动"
                mAdapter.setEmptyView(emptyView)
            }
        }
    }
}
