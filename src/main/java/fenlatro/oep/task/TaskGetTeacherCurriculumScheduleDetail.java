/*
 * Fetches a teacher's record for one schedule off the main thread and reports it to a
 * TaskCallBack. doInBackground makes the call through EduTeacherCurriculumScheduleBLL, and
 * onPostExecute picks the branch on the main thread.
 */
package fenlatro.oep.task;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.oep.bll.EduTeacherCurriculumScheduleBLL;
import fenlatro.oep.entity.EduTeacherCurriculumScheduleVirtual;

/**
 * 获取教师签到记录
 * onResponse(record) when the teacher has a record for the schedule; otherwise (no record or a
 * failed call) onFail.
 */
public class TaskGetTeacherCurriculumScheduleDetail extends CustomAsyncTask<Object, EduTeacherCurriculumScheduleVirtual> {

    private final Integer curriculumScheduleID;
    private final TaskCallBack<EduTeacherCurriculumScheduleVirtual> callBack;

    public TaskGetTeacherCurriculumScheduleDetail(Integer curriculumScheduleID, TaskCallBack<EduTeacherCurriculumScheduleVirtual> callBack) {
        this.curriculumScheduleID = curriculumScheduleID;
        this.callBack = callBack;
    }

    @Override
    protected EduTeacherCurriculumScheduleVirtual doInBackground(Object... params) {
        // A new BLL is created for each run, and the schedule ID is passed exactly as given.
        return new EduTeacherCurriculumScheduleBLL().GetTeacherCurriculumScheduleDetail(curriculumScheduleID);
    }

    @Override
    protected void onPostExecute(EduTeacherCurriculumScheduleVirtual result) {
        super.onPostExecute(result);
        // Every null result goes to onFail, so onResponse never receives null.
        if (result != null) {
            callBack.onResponse(result);
        } else {
            callBack.onFail();
        }
    }
}
