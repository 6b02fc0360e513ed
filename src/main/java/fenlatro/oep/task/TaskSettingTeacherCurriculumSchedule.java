/*
 * Sends a teacher sign-in setting off the main thread and reports the outcome to a TaskCallBack.
 * The BLL call returns a pair holding a success flag and rows, and onPostExecute reads the flag on
 * the main thread to choose the branch.
 */
package fenlatro.oep.task;

import android.util.Pair;

import java.util.ArrayList;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.oep.bll.EduTeacherCurriculumScheduleBLL;
import fenlatro.oep.entity.EduTeacherCurriculumSchedule;
import fenlatro.oep.entity.SettingTeacherCurriculumScheduleInfo;

/**
 * 设置教师签到
 * onResponse((true, saved rows)) when the server took the sign-in; onFail when the call failed.
 */
public class TaskSettingTeacherCurriculumSchedule extends CustomAsyncTask<Object, Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>>> {

    private final SettingTeacherCurriculumScheduleInfo info;
    private final TaskCallBack<Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>>> callBack;

    public TaskSettingTeacherCurriculumSchedule(SettingTeacherCurriculumScheduleInfo info, TaskCallBack<Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>>> callBack) {
        this.info = info;
        this.callBack = callBack;
    }

    @Override
    protected Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>> doInBackground(Object... params) {
        return new EduTeacherCurriculumScheduleBLL().SettingTeacherCurriculumSchedule(info);
    }

    @Override
    protected void onPostExecute(Pair<Boolean, ArrayList<EduTeacherCurriculumSchedule>> result) {
        super.onPostExecute(result);
        // Boolean.TRUE.equals treats a null flag and a false flag alike, so both go to onFail. On
        // success the whole pair, rows included, is passed on.
        if (Boolean.TRUE.equals(result.first)) {
            callBack.onResponse(result);
        } else {
            callBack.onFail();
        }
    }
}
