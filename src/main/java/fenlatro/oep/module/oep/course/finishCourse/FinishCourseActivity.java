/*
 * Shows the student's courses in two tabs, 已完成 and 未完成. onCreate sets up the toolbar and title,
 * puts one fragment per tab in insertion order, and hands them to FragmentAdapter on the
 * ViewPager. The TabLayout is then bound to the pager, so choosing a tab and swiping stay in step.
 */
package fenlatro.oep.module.oep.course.finishCourse;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.LinkedHashMap;

import fenlatro.oep.R;
import fenlatro.oep.adapter.FragmentAdapter;
import fenlatro.oep.module.base.BaseActivity;

/**
 * 学生 我的课程：已完成 / 未完成 两个页签
 */
public class FinishCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_course);

        /*toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(null);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的课程");

        //fragment
        LinkedHashMap<String, Fragment> tabFragments = new LinkedHashMap<>();
        // LinkedHashMap keeps this put order, so 已完成 comes before 未完成. A HashMap could change that
        // order.
        tabFragments.put("已完成", new Student_FinishCourseFragment());
        tabFragments.put("未完成", new Student_UnFinishCourseFragment());

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Fixed mode shares the bar's width evenly between the two tabs instead of letting them
        // scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), tabFragments));
        tabLayout.setupWithViewPager(viewPager);
    }
}
