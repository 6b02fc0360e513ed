/*
 * Shows the heading "课程详情" and three integer extras from the launching intent as lines of text. It
 * does no loading and uses no network. The toolbar's up arrow closes the screen through
 * BaseActivity.onOptionsItemSelected.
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
 * 课程详情：显示打开时收到的课程 ID、专业规则 ID、模块规则 ID。
 */
public class CourseInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_info);

        /*toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar routes its up arrow to
        // BaseActivity.onOptionsItemSelected, which calls finish.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The bar's own title is cleared, so only tv_title shows the heading.
            actionBar.setTitle(null);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("课程详情");

        // "CourseId" 是课程的 SysID；缺少的值显示为 0
        Intent intent = getIntent();
        TextView tvInfo = findViewById(R.id.tvInfo);
        // getIntExtra also returns the default 0 when an extra was stored under another type, such
        // as a long.
        tvInfo.setText("课程ID：" + intent.getIntExtra("CourseId", 0)
                + "\n专业规则ID：" + intent.getIntExtra("MajoringRuleId", 0)
                + "\n模块规则ID：" + intent.getIntExtra("ModuleRuleId", 0));
    }
}
