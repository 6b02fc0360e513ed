/*
 * Shows one campaign schedule's name, item, teacher, time, place and role from the schedule and
 * role name carried in the Intent, and offers two exits: a face-to-face sign-in button and a live
 * button. Both startAty overloads end in the same Intent, and onCreate reads back exactly the
 * extras they put. The schedule read in onCreate is the one field both click handlers share. The
 * sign-in handler works on a serialized copy of it, so the copy's swapped ID never touches the
 * online schedule this screen shows.
 */
package fenlatro.oep.module.oep.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_schedule_info_campaign.*

import org.apache.commons.lang3.SerializationUtils

import fenlatro.oep.R
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.module.oep.live.AliveTabActivity_ijk
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.PreferencesUtils

/**
 * 活动日程详情：面授日程进入面授签到，直播日程进入直播
 */
class ScheduleInfoCampaignActivity : BaseActivity() {

    companion object {
        /**
         * The schedule's sysID is its online curriculum schedule; a face-to-face (offline) one has
         * its own, offlineCurriculumScheduleID. The role flags go along with it; this screen shows
         * them summed up in roleName.
         */
        @JvmStatic
        fun startAty(activity: Activity, schedule: EduCurriculumScheduleVirtual?, isTrainee: Boolean, isManager: Boolean,
                     onlyCamGroupManager: Boolean, onlyCamTrainee: Boolean, offline: Boolean,
                     offlineCurriculumScheduleID: Int, roleName: String) {
            val intent = Intent(activity, ScheduleInfoCampaignActivity::class.java)
            // The extra keys here must match the ones onCreate reads. A renamed key on one side
            // reads back as null, false or 0 without error. The cast picks the Serializable
            // putExtra overload, so the schedule has to be serializable.
            intent.putExtra("EduCurriculumScheduleVirtual", schedule as Serializable?)
            intent.putExtra("IsTrainee", isTrainee)
            intent.putExtra("IsManager", isManager)
            intent.putExtra("OnlyCamGroupManager", onlyCamGroupManager)
            intent.putExtra("OnlyCamTrainee", onlyCamTrainee)
            intent.putExtra("Offline", offline)
            intent.putExtra("OfflineCurriculumScheduleID", offlineCurriculumScheduleID)
            intent.putExtra("RoleName", roleName)
            activity.startActivity(intent)
        }

        /**
         * A schedule from the server is itself the online or the offline one (IsOffline).
         */
        @JvmStatic
        fun startAty(activity: Activity, schedule: EduCurriculumScheduleVirtual) {
            // For example, a schedule with IsOffline null and SysID null becomes offline=false and
            // ID 0. The sign-in button is then hidden, and an ID of 0 makes the click handler keep
            // the schedule's own sysID. The empty roleName hides tvRole.
            startAty(activity, schedule, false, false, false, false,
                    schedule.isOffline == true, schedule.sysID ?: 0, "")
        }
    }

    /**
     * Null when the Intent carries no schedule; every text below then falls back to an empty
     * string after its label.
     */
    private var schedule: EduCurriculumScheduleVirtual? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_info_campaign)
        schedule = intent.getSerializableExtra("EduCurriculumScheduleVirtual") as EduCurriculumScheduleVirtual?
        val roleName = intent.getStringExtra("RoleName").orEmpty()

        tv_title.text = "日程详情"
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(null)
        }
        tvCampaignName.text = schedule?.campaignName.orEmpty()
        tvItemName.text = "活动内容：" + schedule?.itemName.orEmpty()
        tvTeacher.text = "培训教师：" + schedule?.teacherName.orEmpty()
        tvTime.text = "时间：" + CommonHelper.getDateStr(schedule?.classStart, schedule?.classEnd).orEmpty()
        val place = schedule?.address.orEmpty() + schedule?.locationName.orEmpty()
        // A null isOnline counts as offline. For example, an online schedule with address "A" and
        // location "B" shows "网络教学、AB", an online one with both blank shows "网络教学", and an offline
        // one shows just "AB".
        tvPlace.text = "地点：" + if (schedule?.isOnline != true) place else if (place.isBlank()) "网络教学" else "网络教学、$place"
        tvRole.text = "角色：$roleName"
        tvRole.visibility = if (roleName.isBlank()) View.GONE else View.VISIBLE

        // Defaults to 0 when the extra is missing, and 0 or less means no separate offline ID.
        val offlineID = intent.getIntExtra("OfflineCurriculumScheduleID", 0)
        tvNativeSign.visibility = if (intent.getBooleanExtra("Offline", false)) View.VISIBLE else View.GONE
        tvNativeSign.setOnClickListener {
            // a copy carrying the offline schedule's ID, so this screen keeps the online one
            val offlineSchedule = schedule?.let { SerializationUtils.clone(it) }
            // With offlineID 0 the copy keeps the online sysID, so the sign-in screen gets the
            // same ID as this screen.
            if (offlineID > 0) offlineSchedule?.sysID = offlineID
            CampaignNativeSignActivity.startAty(this, offlineSchedule)
        }
        // Only isOnline == true shows the live button; null hides it, just as it counts as offline
        // for the place text.
        tvLive.visibility = if (schedule?.isOnline == true) View.VISIBLE else View.GONE
        tvLive.setOnClickListener {
            // 3: the schedule's teacher goes live; 1: watching
            val isTeacher = schedule?.teacherID != null && schedule?.teacherID == PreferencesUtils.getTeacherID()
            AliveTabActivity_ijk.startAty(this, schedule, if (isTeacher) 3 else 1)
        }
    }
}
