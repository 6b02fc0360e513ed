/*
 * Opens the self-study plan screen. It first fetches the current school year and month, and builds
 * the rest of the page only after that succeeds. getCurrentSchoolYearMonth runs a background task
 * that stores the result in mSchoolYearMonthItemInfo. On failure it shows a retry dialog that
 * calls the same method again; on success it calls initView. initView injects the views, titles
 * the page with the year and month, and chooses the pages by user type. Teachers get two tabbed
 * fragments, and any other user type gets a single student page with the tabs hidden.
 */
package fenlatro.oep.module.oep.course.selfStudyCourse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import fenlatro.android.commonutilities.utilities.CustomAsyncTask;
import fenlatro.oep.adapter.FragmentAdapter;
import fenlatro.oep.bll.StdSystemBLL;
import fenlatro.oep.entity.SchoolYearMonthInfo;
import fenlatro.oep.entity.SchoolYearMonthItemInfo;
import fenlatro.oep.entity.enums.UserType;
import fenlatro.oep.guangdong.foshan.production.R;
import fenlatro.oep.module.base.BaseActivity;
import fenlatro.oep.utils.CommonHelper;
import fenlatro.oep.utils.PreferencesUtils;
import fenlatro.oep.view.dialog.SimpleAlertDialog;

public class SelfStudyCourseActivity extends BaseActivity {

    /**
     * All annotated views are injected only in initView, so they stay null until the year and
     * month fetch succeeds.
     */
    @ViewInject(R.id.toolbar)
    private Toolbar mToolbar;
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    /**
     * Filled on the first getUserType call and then reused, so the stored preference is read once.
     */
    private UserType mUserType=null;//当前用户类型
    private CustomAsyncTask taskGetCurrentSchoolYearMonth=null;//任务
    /**
     * Null until a fetch succeeds. The title and getSchoolYearMonthItemInfo both depend on it.
     */
    private SchoolYearMonthItemInfo mSchoolYearMonthItemInfo =null;//当前的学年、月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, but its views are bound only later in initView.
        setContentView(fenlatro.oep.R.layout.activity_self_study_course);  //设置Activity的布局文件

        //获取当前学年月
        getCurrentSchoolYearMonth();
    }

    //获取当前的学年、月
    private void getCurrentSchoolYearMonth() {
        // The loading dialog is shown on every call, including retries, even when the guard below
        // does not start a new task.
        showLoadingDialog();
        // A new task is created only if none exists or the previous one is FINISHED, so repeated
        // retries do not overlap.
        if(taskGetCurrentSchoolYearMonth == null || taskGetCurrentSchoolYearMonth.getStatus() == CustomAsyncTask.Status.FINISHED) {
            taskGetCurrentSchoolYearMonth = new CustomAsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    if(IsNetWorkConnected()) {
                        SchoolYearMonthInfo currentYearMonth = new StdSystemBLL().GetSchoolYearMonth();
                        // Returns the current year and month entry, or null when the response or
                        // its current part is missing.
                        return ((currentYearMonth != null && currentYearMonth.getCurrent() != null) ? currentYearMonth.getCurrent() : null);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    mSchoolYearMonthItemInfo = (SchoolYearMonthItemInfo) o;
                    dismissLoadingDialog();
                    // On failure, "重试" calls this method again, while "取消" only closes the dialog
                    // and leaves the page without its views.
                    if(mSchoolYearMonthItemInfo == null) {
                        SimpleAlertDialog.createConfirmDialog(SelfStudyCourseActivity.this,
                                "获取数据失败！",
                                "",
                                "重试", "取消",
                                (dialog, which) -> {
                                    getCurrentSchoolYearMonth();
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                }
                        ).show();
                    } else {
                        initView();
                    }
                }
            };
            AddTask(taskGetCurrentSchoolYearMonth);
            taskGetCurrentSchoolYearMonth.execute();
        }
    }

    //初始化视图
    private void initView(){
        //初始化ioc注解框架
        x.view().inject(SelfStudyCourseActivity.this);

        // Missing parts become empty strings. For example, year "A" and month name "B" give
        // "A年B自学计划", and a null year gives "年B自学计划".
        mTvTitle.setText(String.format("%s年%s自学计划",
                CommonHelper.getVal(mSchoolYearMonthItemInfo.getSchoolYear(),""),
                CommonHelper.getVal(mSchoolYearMonthItemInfo.getSchoolMonthName(),""))
        );

        /*toolbar*/
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }

        //判断用字老师还是学生显示不同页面
        if(isTeacherUserType()) {
            tabLayout.setVisibility(View.VISIBLE);

            //fragment
            final LinkedHashMap<String,Fragment> tabFragments = new LinkedHashMap<String,Fragment>(){{
                put("我辅导的课程", TeacherCourseFragment.newInstance("我辅导的课程"));
                put("我的班级课程", TeacherClassFragment.newInstance("我的班级课程"));
            }};

            // In fixed mode, the two tabs share the full width instead of scrolling.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);//TabLayout.MODE_FIXED
            FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), tabFragments);
            viewPager.setAdapter(fragmentAdapter);
            // This is called after setAdapter so the TabLayout can build its tabs from the pager's
            // adapter.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            tabLayout.setVisibility(View.GONE);

            // Only one page exists here, so the tab strip above is hidden.
            final ArrayList<Fragment> fValues = new ArrayList<Fragment>() {{
                //我的自学课程
                add(StudentCourseFragment.newInstance("我的自学课程"));
            }};

            // This inline adapter simply serves fragments from fValues by index.
            FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fValues.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fValues.get(position);
                }
            };
            viewPager.setAdapter(fragmentPagerAdapter);
        }
    }

    //获取当前用户类型
    public UserType getUserType(){
        // The stored type name is converted to the enum once and cached in mUserType.
        if(mUserType==null){
            mUserType= UserType.valueOf(PreferencesUtils.getUserType());
        }
        return mUserType ;
    }

    //判断用户是否为老师
    public boolean isTeacherUserType(){
        // Enum constants are single instances, so comparing with == is enough.
        return getUserType() == UserType.Teacher;
    }
    //判断用户是否为学生
    public boolean isStudentUserType(){
        return getUserType() == UserType.Student;
    }

    /**
     * Returns null before the fetch succeeds or after it has failed.
     */
    public SchoolYearMonthItemInfo getSchoolYearMonthItemInfo() {
        return mSchoolYearMonthItemInfo;
    }
}
