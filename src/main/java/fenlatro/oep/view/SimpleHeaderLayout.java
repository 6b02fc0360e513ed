/*
 * Builds a section header from a single full-width, bold, padded TextView, and hands callers both
 * its text and the view itself.
 */
package fenlatro.oep.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分组标题栏：一行加粗的标题文字
 */
public class SimpleHeaderLayout extends LinearLayout {

    private final TextView tvHeaderName;

    public SimpleHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyDimension turns 10 dp into pixels for the screen density, for example 20.0 at
        // density 2. The int cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tvHeaderName = new TextView(context);
        tvHeaderName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvHeaderName.setTextColor(Color.parseColor("#333333"));
        tvHeaderName.setTypeface(Typeface.DEFAULT_BOLD);
        tvHeaderName.setPadding(padding, padding, padding, padding);
        addView(tvHeaderName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTvHeaderNameView() {
        return tvHeaderName;
    }

    public String getHeaderName() {
        return tvHeaderName.getText().toString();
    }

    public void setHeaderName(String headerName) {
        tvHeaderName.setText(headerName);
    }
}
