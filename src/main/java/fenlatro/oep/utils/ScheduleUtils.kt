/*
 * Decides what a campaign schedule shows for the current user, and builds schedule labels and
 * time-slot groups. Role checks combine the schedule's trainee flag with the user's stored type
 * and IDs from PreferencesUtils. showCampaignGroupList and onlyCamGroupManager reuse the same
 * isTrainee and isCampaignStaff tests, and both always return false for non-campaign schedules.
 */
package fenlatro.oep.utils

import fenlatro.oep.entity.CamGroupingsVirtual
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.enums.CurriculumScheduleTypeKeyItem
import fenlatro.oep.entity.enums.UserType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 课程表相关
 */
object ScheduleUtils {

    private fun isCampaign(schedule: EduCurriculumScheduleVirtual): Boolean =
        CurriculumScheduleTypeKeyItem.Campaign.value() == schedule.curriculumScheduleTypeKeyItem

    /**
     * 是否学员。从活动内容进入时课表带isTrainee(1/0)；从课程表进入时没有，按用户类型判断（教师不是学员）。
     */
    private fun isTrainee(schedule: EduCurriculumScheduleVirtual): Boolean =
        schedule.isTrainee?.let { it == 1 } ?: (PreferencesUtils.getUserType() != UserType.Teacher.value())

    /**
     * 是否活动负责人、培训教师或助教
     */
    private fun isCampaignStaff(schedule: EduCurriculumScheduleVirtual, userID: Int?, teacherID: Int?): Boolean {
        if (userID != null && schedule.undertakeOwner == userID) return true
        // getTeacherID gives 0 for non-teachers, so this check stops 0 or less from being compared
        // with the teacher fields.
        if (teacherID == null || teacherID <= 0) return false
        return schedule.teacherID == teacherID || schedule.trainingAssistant1 == teacherID || schedule.trainingAssistant2 == teacherID
    }

    /**
     * 集训课表是否显示小组列表：学员只签到自己的，其他角色（负责人、培训者、助教、组管理者）显示小组
     */
    @JvmStatic
    fun showCampaignGroupList(schedule: EduCurriculumScheduleVirtual?): Boolean {
        if (schedule == null || !isCampaign(schedule)) return false
        // A trainee who also holds a staff role still sees the group list.
        return !isTrainee(schedule) || isCampaignStaff(schedule, PreferencesUtils.getUserID(), PreferencesUtils.getTeacherID())
    }

    /**
     * 是否只是组管理者：不是学员、负责人、培训教师、助教（没有其他操作权限）
     */
    @JvmStatic
    fun onlyCamGroupManager(schedule: EduCurriculumScheduleVirtual?, userID: Int?, teacherID: Int?): Boolean {
        if (schedule == null || !isCampaign(schedule)) return false
        return !isTrainee(schedule) && !isCampaignStaff(schedule, userID, teacherID)
    }

    /**
     * 只保留该用户管理的小组
     */
    @JvmStatic
    fun removeDataByCampaignGroupManager(list: ArrayList<CamGroupingsVirtual>?, userID: Int?) {
        // Managers are compared with userID, so a null userID removes every group.
        list?.removeAll { it.manager == null || it.manager != userID }
    }

    /**
     * 同一时段的课程名称，每行一个
     */
    @JvmStatic
    fun getCoursesName(group: CopyOnWriteArrayList<EduCurriculumScheduleVirtual>): CharSequence =
        group.mapNotNull {
            // Campaign rows prefer ItemName and fall back to CampaignName, and null or empty names
            // are dropped before joining.
            if (isCampaign(it)) (if (it.itemName.isNullOrEmpty()) it.campaignName else it.itemName) else it.courseName
        }.filter { it.isNotEmpty() }.joinToString("\n")

    /**
     * 一天的课程按上课时段(HH:mm-HH:mm)分组，按时段排序
     */
    @JvmStatic
    fun groupSchedule(daySchedule: ArrayList<EduCurriculumScheduleVirtual>): ConcurrentSkipListMap<String, CopyOnWriteArrayList<EduCurriculumScheduleVirtual>> {
        val map = ConcurrentSkipListMap<String, CopyOnWriteArrayList<EduCurriculumScheduleVirtual>>()
        daySchedule.forEach {
            // Zero-padded HH:mm keys sort as text in time order, so 09:00-10:30 comes before
            // 14:00-15:30. A missing time leaves that side of the key empty, and rows with the
            // same start but a different end form separate groups.
            val key = formatTime(it.classStart) + "-" + formatTime(it.classEnd)
            map.getOrPut(key) { CopyOnWriteArrayList() }.add(it)
        }
        return map
    }

    private fun formatTime(date: Date?): String = if (date == null) "" else SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
}
