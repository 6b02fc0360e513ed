/*
 * Forwards schedule queries unchanged to one EduCurriculumScheduleBLL, adding only Kotlin nullable
 * signatures. The two GetStudentCampaignScheduleAllListWhere overloads differ in arity: five
 * arguments with traineeID and filter, against four with studentID. Because of that, passing null
 * for the id never makes a call ambiguous. Results are typed as nullable lists of nullable rows,
 * so callers must handle both.
 */
package fenlatro.oep.bll

import java.util.Date

import fenlatro.oep.entity.EduCurriculumScheduleVirtual

/**
 * 课程表 (Kotlin facade over EduCurriculumScheduleBLL, so callers can use named arguments).
 * Each call goes to the Java overload with the same parameters in the same order.
 */
class ScheduleBLL {

    private val bll = EduCurriculumScheduleBLL()

    /**
     * 学生课程表 (不分页)
     * @param filter 是否创视通在线课堂 (null: no filter)
     */
    fun GetStudentCurriculumScheduleAllListWhere(semesterID: String?, studentID: String?, startDate: Date?, endDate: Date?, filter: Boolean?): ArrayList<EduCurriculumScheduleVirtual?>? =
        bll.GetStudentCurriculumScheduleAllListWhere(semesterID, studentID, startDate, endDate, filter)

    /**
     * 学员活动课程表 (不分页)
     * @param filter 是否创视通在线课堂 (null: no filter)
     */
    fun GetStudentCampaignScheduleAllListWhere(semesterID: String?, traineeID: Int?, startDate: Date?, endDate: Date?, filter: Boolean?): ArrayList<EduCurriculumScheduleVirtual?>? =
        bll.GetStudentCampaignScheduleAllListWhere(semesterID, traineeID, startDate, endDate, filter)

    /**
     * 学生活动课程表 (不分页)
     */
    fun GetStudentCampaignScheduleAllListWhere(semesterID: String?, studentID: String?, startDate: Date?, endDate: Date?): ArrayList<EduCurriculumScheduleVirtual?>? =
        bll.GetStudentCampaignScheduleAllListWhere(semesterID, studentID, startDate, endDate)
}
