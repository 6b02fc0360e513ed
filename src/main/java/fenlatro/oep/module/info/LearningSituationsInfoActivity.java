/*
 * Shows the heading "学习情况详情" and the result, course and student IDs from the launching intent as
 * three lines of text. It does no loading and uses no network; the up arrow finishes the screen
 * through BaseActivity.
 */
package fenlatro.oep.module.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import fenlatro.oep.R;
import fenlatro.oep.module.base.BaseActivity;

/**
 * 学习情况详情：显示打开时收到的成绩 ID、课程 ID、学生 ID。
 */
public class LearningSituationsInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_info);

        /*toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar sends its up arrow to
        // BaseActivity.onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Cleared so the heading appears once, in tv_title.
            actionBar.setTitle(null);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("学习情况详情");

        // 没有成绩的课程传来的成绩 ID 和课程 ID 都是 0
        Intent intent = getIntent();
        TextView tvInfo = findViewById(R.id.tvInfo);
        // An extra that is missing, or stored as a non-int type, is shown as 0.
        tvInfo.setText("成绩ID：" + intent.getIntExtra("ExamResultID", 0)
                + "\n课程ID：" + intent.getIntExtra("CourseID", 0)
                + "\n学生ID：" + intent.getIntExtra("StudentID", 0));
    }
}
