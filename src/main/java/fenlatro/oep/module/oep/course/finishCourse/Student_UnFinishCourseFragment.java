/*
 * Shows the logged-in student's unfinished courses in a vertical list, and a tap opens
 * CourseInfoActivity for that course. When the view is first built, the student id comes from the
 * stored user settings and a TaskUnfinishedCourse is queued and run. Its background step loads the
 * list only when a network is available. On completion, the result goes into mCourse, which the
 * adapter displays and which click positions are resolved against. The inflated view is cached, so
 * later onCreateView calls return it and do no more work.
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
 * 学生 未完成的课程
 */

public class Student_UnFinishCourseFragment extends BaseFragment {

    /**
     * Injected together with the other annotated fields by x.view().inject; null until
     * onCreateView has run once.
     */
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private View view;
    private LearningSituationAdapter adapter;
    /**
     * Starts empty, then is replaced by the fetched list or by null when a fetch fails.
     */
    private ArrayList<EduCoursePropertyVirtual> mCourse=new ArrayList<>();
    /**
     * Tracks the last task so a new one is created only after it finishes.
     */
    private TaskUnfinishedCourse taskUnfinishedCourse;
    /**
     * Defaults to 0 when no student record is stored, and is sent to the server as "0" in that
     * case.
     */
    private int StudentID;//学生id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call builds everything. Later calls return the same view, so the list is not
        // requested again each time the view comes back.
        if (view != null) {
            return view;
        }
        super.onCreateView(inflater, container, savedInstanceState);
        view= inflater.inflate(fenlatro.oep.R.layout.learningsituations_item, container, false);
        x.view().inject(this,view);

        //获取用户id
        UserSettingInfo<StudentDetailsVirtual> userSettingInfo = SharedPreferencesHelper.GetSharedPreferences(new JSONTypeToken<UserSettingInfo<StudentDetailsVirtual>>() {}.getType());
        // The chain is checked link by link because any level of the stored settings may be
        // absent. A stored user whose student entry has a null SysID also falls through to 0.
        if(userSettingInfo!=null&&userSettingInfo.getUserInfo()!=null&&userSettingInfo.getUserInfo().getStdStudents()!=null&&userSettingInfo.getUserInfo().getStdStudents().getSysID()!=null) {
            StudentID=userSettingInfo.getUserInfo().getStdStudents().getSysID();
        }else{
            StudentID=0;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//线性
        recyclerView.setLayoutManager(linearLayoutManager);

        // This guard prevents two concurrent fetches; a task that is still pending or running is
        // left alone.
        if (taskUnfinishedCourse==null||taskUnfinishedCourse.getStatus()== CustomAsyncTask.Status.FINISHED) {
            taskUnfinishedCourse=new TaskUnfinishedCourse();
            AddTask(taskUnfinishedCourse);
            ExecutePendingTask();
        }
        return view;
    }

    //绑定数据
    private void BinderListData(ArrayList<EduCoursePropertyVirtual> dataList) {
        // A new adapter is built on every successful fetch, and the click listener is attached to
        // that instance.
        adapter = new LearningSituationAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LearningSituationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks index into mCourse, the list passed to the adapter. A position outside
                // it is ignored.
                EduCoursePropertyVirtual eduCoursePropertyVirtual = ((position >= 0 && position < mCourse.size()) ? mCourse.get(position) : null);
                if(eduCoursePropertyVirtual!=null) {
                    // These three ids are read from the tapped course and forwarded under fixed
                    // keys in one Bundle.
                    int MajoringRuleId=eduCoursePropertyVirtual.getMajoringRuleID();
                    int ModuleRuleId=eduCoursePropertyVirtual.getModuleRuleID();
                    int CourseSysID=eduCoursePropertyVirtual.getSysID();

                    //课程详情界面
                    Intent intent = new Intent(getActivity(), CourseInfoActivity.class);
                    //传多个值
                    Bundle bundle = new Bundle();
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

    //获取学生未完成课程
    private class TaskUnfinishedCourse extends CustomAsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            EduCoursePropertyBLL eduCoursePropertyBLL=new EduCoursePropertyBLL();
            // The server is asked only when a network connection is present; otherwise null is
            // returned.
            if (IsNetWorkConnected()) {
                // The student id is turned into a string by concatenation, for example 42 becomes
                // "42".
                return eduCoursePropertyBLL.GetStudentUnfinishedCourseAllListWhere(StudentID+"");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The result is cast straight to a list; a null result keeps mCourse null.
            mCourse=(ArrayList<EduCoursePropertyVirtual>) o;
            // The completed task is removed before a replacement may be added below.
            RemoveTask(this);
            // On failure, a replacement task is registered with AddTask but not started here. On
            // success, the rows are bound.
            if(mCourse==null){
                taskUnfinishedCourse=new TaskUnfinishedCourse();
                AddTask(taskUnfinishedCourse);
            }else {
                BinderListData(mCourse);
            }
        }
    }
}
