/*
 * Fetches a student's or campaign trainee's schedule entries for a date range and hands them to
 * the view callback, in a month form and a day form. Each public method first resolves the
 * semester through getSemesterResult. Inside that callback it builds a background task that checks
 * the network, queries scheduleBLL according to userType, and then converts the result with
 * createMonthList or createDayList on completion. A new task starts only when there is no earlier
 * one or the earlier one has finished, so requests made while a task is pending or running are
 * dropped rather than queued.
 */
package fenlatro.oep.module.oep.schedule.presenter

import java.util.Date

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.entity.EduCurriculumScheduleVirtual
import fenlatro.oep.entity.Pickers
import fenlatro.oep.entity.enums.UserType
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.utils.PreferencesUtils

class StudentSchedulePresenter(aty: BaseActivity, scheduleType: String) : BaseSchedulePresenter(aty, scheduleType) {
    /**
     * Each field keeps the last task of its kind so the status check can skip new requests; day
     * and month tasks are tracked separately and may run together.
     */
    private var taskGetScheduleListOfDay: CustomAsyncTask<*, *>? = null
    private var taskGetScheduleListOfMonth: CustomAsyncTask<*, *>? = null

    /**
     * Read from preferences once on first use, so later changes to the stored ID are not seen by
     * this presenter instance.
     */
    private val studentID by lazy {
        PreferencesUtils.studentID
    }

    override fun getScheduleListOfMonth(first: Date?, second: Date?) {
        getSemesterResult(first, second) { semester, res ->
            if (taskGetScheduleListOfMonth == null || taskGetScheduleListOfMonth?.status == CustomAsyncTask.Status.FINISHED) {
                // Reached only when there is no earlier month task or its status is FINISHED;
                // otherwise the call does nothing.
                taskGetScheduleListOfMonth = object : CustomAsyncTask<Any?, Any?>() {
                    override fun doInBackground(vararg objects: Any?): Any? {
                        // With no connection the result is null, and onPostExecute still passes
                        // that null on to createMonthList.
                        if (aty?.IsNetWorkConnected() != true) return null
                        when (userType) {
                            UserType.CampaignTrainee.value() -> {
                                // Campaign trainees get only campaign entries, filtered by trainee
                                // ID instead of student ID.
                                return scheduleBLL.GetStudentCampaignScheduleAllListWhere(semesterID = semester?.sysID?.toString(), traineeID = PreferencesUtils.camTraineesID, startDate = first, endDate = second, filter = null)
                            }
                            UserType.Student.value() -> {
                                // Students get curriculum entries with campaign entries appended;
                                // for example 3 curriculum plus 2 campaign gives one list of 5,
                                // curriculum first.
                                var data = scheduleBLL.GetStudentCurriculumScheduleAllListWhere(semesterID = semester?.sysID?.toString(), studentID = studentID.toString(), startDate = first, endDate = second, filter = null)
                                val dataCam = scheduleBLL.GetStudentCampaignScheduleAllListWhere(semesterID = semester?.sysID?.toString(), studentID = studentID.toString(), startDate = first, endDate = second)
                                if (dataCam != null) {
                                    // A fresh list keeps campaign entries when the curriculum
                                    // query returned null; if both queries return null the result
                                    // stays null.
                                    if (data == null) data = arrayListOf<EduCurriculumScheduleVirtual?>()
                                    data.addAll(dataCam)
                                }
                                return data
                            }
                            else -> {
                                return null
                            }
                        }
                    }

                    override fun onPostExecute(result: Any?) {
                        super.onPostExecute(result)
                        // The untyped result is cast back to a list of schedule entries, and null
                        // passes through the cast.
                        iSchedule?.getScheduleListOfMonthResult(semester, res, createMonthList(result as MutableList<EduCurriculumScheduleVirtual>?))
                    }
                }
                // The task is added to the activity before ExecutePendingTask is called, so it is
                // among the pending tasks that call handles.
                aty?.AddTask(taskGetScheduleListOfMonth)
                aty?.ExecutePendingTask()
            }
        }
    }

    /**
     * Same flow as the month version, but it uses its own task field and reports through
     * createDayList and getScheduleListOfDayResult.
     */
    override fun getScheduleListOfDay(first: Date?, second: Date?) {
        getSemesterResult(first, second) { semester, res ->
            if (taskGetScheduleListOfDay == null || taskGetScheduleListOfDay?.status == CustomAsyncTask.Status.FINISHED) {
                taskGetScheduleListOfDay = object : CustomAsyncTask<Any?, Any?>() {
                    override fun doInBackground(vararg objects: Any?): Any? {
                        if (aty?.IsNetWorkConnected() != true) return null
                        when (userType) {
                            UserType.CampaignTrainee.value() -> {
                                return scheduleBLL.GetStudentCampaignScheduleAllListWhere(semesterID = semester?.sysID?.toString(), traineeID = PreferencesUtils.camTraineesID, startDate = first, endDate = second, filter = null)
                            }
                            UserType.Student.value() -> {
                                var data = scheduleBLL.GetStudentCurriculumScheduleAllListWhere(semesterID = semester?.sysID?.toString(), studentID = studentID.toString(), startDate = first, endDate = second, filter = null)
                                val dataCam = scheduleBLL.GetStudentCampaignScheduleAllListWhere(semesterID = semester?.sysID?.toString(), studentID = studentID.toString(), startDate = first, endDate = second)
                                if (dataCam != null) {
                                    if (data == null) data = arrayListOf<EduCurriculumScheduleVirtual?>()
                                    data.addAll(dataCam)
                                }
                                return data
                            }
                            else -> {
                                return null
                            }
                        }
                    }

                    override fun onPostExecute(result: Any?) {
                        super.onPostExecute(result)
                        iSchedule?.getScheduleListOfDayResult(semester, res, createDayList(result as MutableList<EduCurriculumScheduleVirtual>?))
                    }
                }
                aty?.AddTask(taskGetScheduleListOfDay)
                aty?.ExecutePendingTask()
            }
        }
    }

    /**
     * Always returns null, so this presenter preselects no filter picker.
     */
    override fun getFilterDefSelected(data: List<Pickers?>?): Pickers? = null
}
