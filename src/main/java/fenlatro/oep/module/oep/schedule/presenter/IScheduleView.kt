package fenlatro.oep.module.oep.schedule.presenter

import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.EduSemesterVirtual
import fenlatro.oep.entity.extra.DateAndSchedule

/**
 * 课程表界面：接收 BaseSchedulePresenter 查询的结果（在 UI 线程调用）。
 * semester、res 是 getSemesterResult 的结果；没有课表时 list 为空列表。
 */
interface IScheduleView {
    //月课表：按天分组，日期升序
    fun getScheduleListOfMonthResult(semester: EduSemesterVirtual?, res: Boolean, list: ArrayList<DateAndSchedule>)

    //日课表：按上课时间升序
    fun getScheduleListOfDayResult(semester: EduSemesterVirtual?, res: Boolean, list: ArrayList<EduCurriculumScheduleVirtual>)
}
