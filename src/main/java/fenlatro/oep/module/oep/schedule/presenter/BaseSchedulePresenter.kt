/*
 * Shared base for the schedule screens. A subclass runs the date-range query, calls
 * getSemesterResult to build the semester and return to the UI thread, and shapes the rows with
 * createDayList or createMonthList before handing them to iSchedule. iSchedule comes from casting
 * aty, so a screen that does not implement IScheduleView leaves it null. The user type is read
 * once, when the presenter is built.
 */
package fenlatro.oep.module.oep.schedule.presenter

import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import fenlatro.oep.bll.ScheduleBLL
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.EduSemesterVirtual
import fenlatro.oep.entity.Pickers
import fenlatro.oep.entity.extra.DateAndSchedule
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.utils.PreferencesUtils

/**
 * 课程表 presenter 基类：子类按用户类型查询某段日期的课表，结果经 iSchedule 交给界面。
 */
abstract class BaseSchedulePresenter(aty: BaseActivity, val scheduleType: String) {
    //所在界面，任务加在它上面执行
    var aty: BaseActivity? = aty

    //当前用户类型，值同 UserType.value()
    val userType: Int? = PreferencesUtils.getUserType()

    //课表查询
    val scheduleBLL = ScheduleBLL()

    //接收结果的界面：界面实现了 IScheduleView 时就是它
    var iSchedule: IScheduleView? = aty as? IScheduleView

    /**
     * 取得 first~second 所在的学期，然后在 UI 线程回调 (semester, res)。
     * 服务端没有按日期查学期的接口，所以学期由这段日期构成（SemesterBegin/SemesterEnd，没有 SysID，
     * 课表按日期查询）；两个日期缺一个时 semester 为 null、res 为 false。
     */
    fun getSemesterResult(first: Date?, second: Date?, callback: (semester: EduSemesterVirtual?, res: Boolean) -> Unit) {
        val res = first != null && second != null
        val semester = if (res) EduSemesterVirtual().apply {
            semesterBegin = first
            semesterEnd = second
        } else null
        // The callback runs only through aty, so if aty has been set to null the callback is never
        // invoked.
        aty?.runOnUiThread { callback(semester, res) }
    }

    /**
     * 月课表：按上课日期（SchoolDate，没有时用上课开始时间）分组，日期升序，每天内按上课时间升序。
     * list 为 null（没有课表，如其他类型的用户）时为空列表。
     */
    fun createMonthList(list: MutableList<EduCurriculumScheduleVirtual>?): ArrayList<DateAndSchedule> {
        val dayList = createDayList(list)
        val days = TreeMap<Date, ArrayList<EduCurriculumScheduleVirtual>>()
        for (schedule in dayList) {
            // A row with neither SchoolDate nor ClassStart has no day to belong to, so it is left
            // out.
            val date = schedule.schoolDate ?: schedule.classStart ?: continue
            //当天 0 点作为分组键
            val day = Calendar.getInstance().apply {
                time = date
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            // dayList is already sorted by ClassStart and rows are appended in that order, so each
            // day's list stays in time order, while the TreeMap keeps the days ascending. For
            // example, rows at 09:00 and 14:00 on the same day share one key.
            days.getOrPut(day) { arrayListOf() }.add(schedule)
        }
        return days.mapTo(arrayListOf()) { (day, lsSchedule) ->
            DateAndSchedule().apply {
                time = day
                this.lsSchedule = lsSchedule
            }
        }
    }

    /**
     * 日课表：去掉空项，按上课开始时间升序（没有时间的排在前面）。list 为 null 时为空列表。
     */
    fun createDayList(list: MutableList<EduCurriculumScheduleVirtual>?): ArrayList<EduCurriculumScheduleVirtual> {
        // sortedBy is stable and puts a null ClassStart first, so rows without a time keep their
        // input order at the head.
        return ArrayList(list.orEmpty().filterNotNull().sortedBy { it.classStart })
    }

    //查询 first~second 的月课表，结果交给 iSchedule.getScheduleListOfMonthResult
    abstract fun getScheduleListOfMonth(first: Date?, second: Date?)

    //查询 first~second 的日课表，结果交给 iSchedule.getScheduleListOfDayResult
    abstract fun getScheduleListOfDay(first: Date?, second: Date?)

    //筛选项的默认选中项
    abstract fun getFilterDefSelected(data: List<Pickers?>?): Pickers?
}
