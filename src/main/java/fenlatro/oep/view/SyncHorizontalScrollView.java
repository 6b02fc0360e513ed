/*
 * Copies this view's horizontal scroll offset onto the one view given to setScrollView, leaving
 * that view's vertical offset as it is. With no view set, it scrolls alone.
 */
package fenlatro.oep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时带动另一个控件同步滚动
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View mView;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置需要同步滚动的控件
     */
    public void setScrollView(View view) {
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            // This runs on every offset change, so the target follows each step of a drag or
            // fling, not just where it ends.
            mView.scrollTo(l, mView.getScrollY());
        }
    }
}
