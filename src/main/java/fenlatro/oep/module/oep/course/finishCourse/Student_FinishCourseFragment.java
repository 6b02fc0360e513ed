/*
 * Shows the logged-in student's finished courses as a vertical list and opens the course detail
 * screen when a row is tapped. onCreateView reads the student id from saved preferences, sets up
 * the RecyclerView and queues a TaskFinishedCourse. That task fetches the list in the background
 * and, on success, passes it to BinderListData. mCourse holds the task result and is also what the
 * click handler indexes into, so bound rows and click targets come from the same list.
 */
package fenlatro.oep.module.oep.course.finishCourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.adapter.LearningSituationAdapter;
import fenlatro.oep.bll.EduCoursePropertyBLL;
import fenlatro.oep.entity.EduCoursePropertyVirtual;
import fenlatro.oep.entity.StudentDetailsVirtual;
import fenlatro.oep.entity.UserSettingInfo;
import fenlatro.oep.guangdong.foshan.production.R;
import fenlatro.oep.module.base.BaseFragment;
import fenlatro.oep.module.info.CourseInfoActivity;
import fenlatro.oep.utils.SharedPreferencesHelper;

/**
 * 学生 已完成的课程
 */

public class Student_FinishCourseFragment extends BaseFragment {

    /**
     * Set by x.view().inject in onCreateView; it is null before that call.
     */
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private View view;
    private LearningSituationAdapter adapter;//适配器
    /**
     * Replaced as a whole by the task result in onPostExecute, and may become null there.
     */
    private ArrayList<EduCoursePropertyVirtual> mCourse = new ArrayList<>();//课程列表
    private TaskFinishedCourse taskFinishedCourse;
    /**
     * Sent to the server as a decimal string, so a missing profile is requested as "0".
     */
    private int StudentID;//学生id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the cached view skips inflating again, reading the id again and starting another
        // request when the view is recreated.
        if (view != null) {
            return view;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        view= inflater.inflate(fenlatro.oep.R.layout.learningsituations_item, container, false);
        x.view().inject(this,view);

        //获取用户id
        UserSettingInfo<StudentDetailsVirtual> userSettingInfo = SharedPreferencesHelper.GetSharedPreferences(new JSONTypeToken<UserSettingInfo<StudentDetailsVirtual>>() {}.getType());
        // Each getter is checked before the next one runs, so a missing or partial stored profile
        // falls back to 0 instead of throwing. For example, a saved user with no student record
        // gives StudentID 0.
        if(userSettingInfo!=null&&userSettingInfo.getUserInfo()!=null&&userSettingInfo.getUserInfo().getStdStudents()!=null&&userSettingInfo.getUserInfo().getStdStudents().getSysID()!=null) {
            StudentID=userSettingInfo.getUserInfo().getStdStudents().getSysID();
        }else{
            StudentID=0;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//线性
        recyclerView.setLayoutManager(linearLayoutManager);

        // A new request starts only when there is no task or the last one is FINISHED, so a
        // running fetch is not duplicated.
        if (taskFinishedCourse==null||taskFinishedCourse.getStatus()== CustomAsyncTask.Status.FINISHED) {
            taskFinishedCourse=new TaskFinishedCourse();
            AddTask(taskFinishedCourse);
            ExecutePendingTask();
        }
        return view;
    }

    //绑定数据
    private void BinderListData(ArrayList<EduCoursePropertyVirtual> dataList) {
        adapter = new LearningSituationAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LearningSituationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A click maps to the row of the same index in the bound list; an out-of-range
                // position gives null and does nothing.
                EduCoursePropertyVirtual eduCoursePropertyVirtual = ((position >= 0 && position < mCourse.size()) ? mCourse.get(position) : null);
                if(eduCoursePropertyVirtual!=null) {
                    int MajoringRuleId=eduCoursePropertyVirtual.getMajoringRuleID();
                    int ModuleRuleId=eduCoursePropertyVirtual.getModuleRuleID();
                    int CourseSysID=eduCoursePropertyVirtual.getSysID();

                    //课程详情界面
                    Intent intent = new Intent(getActivity(), CourseInfoActivity.class);
                    //传多个值
                    Bundle bundle = new Bundle();
                    // The extras are keyed by plain strings, so the detail screen must read
                    // exactly these names.
                    bundle.putInt("MajoringRuleId", MajoringRuleId);
                    bundle.putInt("ModuleRuleId", ModuleRuleId);
                    bundle.putInt("CourseId", CourseSysID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    private class TaskFinishedCourse extends CustomAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            EduCoursePropertyBLL eduCoursePropertyBLL=new EduCoursePropertyBLL();
            // When offline, the task returns null without calling the server, and onPostExecute
            // handles that the same as a failed fetch.
            if (IsNetWorkConnected()) {
                return eduCoursePropertyBLL.GetStudentFinishedCourseAllListWhere(StudentID+"");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The unchecked cast allows null, which comes from being offline or from a null server
            // result.
            mCourse =(ArrayList<EduCoursePropertyVirtual>) o;
            // Unregisters this task before choosing the next step.
            RemoveTask(this);
            // On null, a new task is queued with AddTask but not executed here, and the list stays
            // unbound; otherwise the rows are shown.
            if(mCourse==null){
                taskFinishedCourse=new TaskFinishedCourse();
                AddTask(taskFinishedCourse);
            }else {
                BinderListData(mCourse);
            }
        }
    }
}
