/*
 * Sets up a live-class screen from the schedule and play type in the Intent. onCreate fills in a
 * missing schoolDate, decides showCampaignGroupList, sets the title, then queues TaskGetPlayState.
 * That task gets the server time and, for an open-mall schedule, that schedule's detail, and works
 * out the play state in the background. In onPostExecute it stores all three in the activity's
 * fields, builds the 详情 page and posts a LiveStatusEvent. The public getters with private setters
 * are the state the page fragments read.
 */
package fenlatro.oep.module.oep.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import java.io.Serializable
import java.util.Date

import kotlinx.android.synthetic.main.activity_alive_tab.*

import org.greenrobot.eventbus.EventBus

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.adapter.FragmentAdapter
import fenlatro.oep.bll.EduCurriculumScheduleBLL
import fenlatro.oep.bll.StdSystemBLL
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.enums.CurriculumScheduleTypeKeyItem
import fenlatro.oep.eventbus.LiveStatusEvent
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.module.oep.live.fragment.videoInfo.CampaignVideoInfoFragment
import fenlatro.oep.module.oep.live.fragment.videoInfo.StudentVideoInfoFragment
import fenlatro.oep.utils.ScheduleUtils

/**
 * 直播页面：播放器（此处为占位视图）加 "详情" 页签。
 * The video player is a device-level renderer and is not rebuilt here: a plain view stands in for it.
 * The play state is worked out first; the pages are added after it, so the fragments (which read
 * the schedule, play type and play state from here, see BaseAliveFragment) start with it known.
 */
class AliveTabActivity_ijk : BaseActivity() {

    companion object {
        /**
         * @param playType 3 授课教师开播（推流），1 观看直播
         */
        @JvmStatic
        fun startAty(activity: Activity, schedule: EduCurriculumScheduleVirtual?, playType: Int) {
            val intent = Intent(activity, AliveTabActivity_ijk::class.java)
            intent.putExtra("EduCurriculumScheduleVirtual", schedule as Serializable?)
            intent.putExtra("PlayType", playType)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate from the layout's views. Reading them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewPager: ViewPager
    lateinit var mTabLayout: TabLayout
    /**
     * Decided once in onCreate, from the schedule after its schoolDate has been filled in.
     */
    var showCampaignGroupList = false
        private set
    var schedule: EduCurriculumScheduleVirtual? = null
        private set
    var playType = 0
        private set
    /** 1 未开始, 2 直播中, 3 已结束; null until worked out or without class times */
    var playState: Int? = null
        private set
    /**
     * The time used for playState: the server's, or the device's when the server returns null. It
     * stays null until the task finishes.
     */
    var serverTime: Date? = null
        private set
    /**
     * Loaded only when isOpenMall is true and getOMOnlineClassID() is non-null; otherwise it stays
     * null.
     */
    var openMallSchedule: EduCurriculumScheduleVirtual? = null
        private set

    /**
     * Set only for campaign schedules, and only once addPages has run. Before that, or for other
     * schedules, the onResume and onPause calls do nothing.
     */
    private var campaignFragment: CampaignVideoInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alive_tab)
        schedule = intent.getSerializableExtra("EduCurriculumScheduleVirtual") as EduCurriculumScheduleVirtual?
        playType = intent.getIntExtra("PlayType", 0)
        // A campaign schedule built from a campaign item has no SchoolDate; its day is the day it starts.
        schedule?.let { if (it.schoolDate == null) it.schoolDate = it.classStart }
        showCampaignGroupList = ScheduleUtils.showCampaignGroupList(schedule)

        mViewPager = viewPager
        mTabLayout = tabLayout
        // Campaign name first, then course name, then "直播".
        tv_title.text = schedule?.campaignName ?: schedule?.courseName ?: "直播"
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        AddTask(TaskGetPlayState())
        ExecutePendingTask()
    }

    private fun addPages() {
        val fragments = LinkedHashMap<String, Fragment>()
        // Campaign schedules get a fragment with no arguments, which reads its data from this
        // activity. Every other type is given the schedule and playType directly.
        if (CurriculumScheduleTypeKeyItem.Campaign.value() == schedule?.curriculumScheduleTypeKeyItem) {
            val fragment = CampaignVideoInfoFragment.newInstance()
            campaignFragment = fragment
            fragments["详情"] = fragment
        } else {
            fragments["详情"] = StudentVideoInfoFragment.newInstance(schedule, playType)
        }
        mViewPager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        mTabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * The group list is not refreshed while the screen is away.
     */
    override fun onResume() {
        super.onResume()
        campaignFragment?.setPauseRefreshGroupListTimer(false)
    }

    override fun onPause() {
        super.onPause()
        campaignFragment?.setPauseRefreshGroupListTimer(true)
    }

    /**
     * Play state from the class times against the server time (the device clock when that fails):
     * 1 before ClassStart, 2 until ClassEnd, 3 after. An open-mall schedule's detail is loaded too.
     */
    inner class TaskGetPlayState : CustomAsyncTask<Any, Int>() {
        private var time: Date? = null
        private var openMall: EduCurriculumScheduleVirtual? = null

        override fun doInBackground(vararg params: Any?): Int? {
            // A null server time falls back to the device clock, so the play state is always
            // worked out against some time.
            val now = StdSystemBLL().GetServerTime() ?: Date()
            time = now
            val omOnlineClassID = schedule?.getOMOnlineClassID()
            if (schedule?.isOpenMall == true && omOnlineClassID != null) {
                openMall = EduCurriculumScheduleBLL().GetCurriculumScheduleDetail(omOnlineClassID)
            }
            // A missing start or end returns null. playState then stays null and no event is
            // posted, but the pages are still added.
            val start = schedule?.classStart ?: return null
            val end = schedule?.classEnd ?: return null
            // For example, with start 10:00 and end 11:00: 09:59 gives 1, 10:30 gives 2, 11:01
            // gives 3. Exactly 10:00 or 11:00 is neither before nor after, so it gives 2.
            return when {
                now.before(start) -> 1
                now.after(end) -> 3
                else -> 2
            }
        }

        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            // These fields are set before addPages, so fragments created there see the loaded
            // time, open-mall detail and play state.
            serverTime = time
            openMallSchedule = openMall
            playState = result
            addPages()
            result?.let { EventBus.getDefault().post(LiveStatusEvent(it, playType)) }
        }
    }
}
