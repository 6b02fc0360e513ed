/*
 * Draws a horizontal bar inside the padding. First comes a full-width rounded track in colorBelow,
 * then a rounded fill in color whose width is the progress-to-max ratio. Each setter stores its
 * value and calls invalidate, so the next onDraw uses it.
 */
package fenlatro.oep.view.lProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：底色colorBelow，已完成部分color，两端圆角
 */
public class LineProView extends View {

    /**
     * Paint and rect are reused on every frame, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int color = Color.BLUE;
    private int colorBelow = Color.LTGRAY;
    private double maxProgress = 0;
    private double progress = 0;

    public LineProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color, int colorBelow) {
        this.color = color;
        this.colorBelow = colorBelow;
        invalidate();
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The radius is half the content height, so both ends are semicircles; a bar 20 px tall
        // gets radius 10.
        float radius = (bottom - top) / 2;

        paint.setColor(colorBelow);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // 最大值为0时不画进度
        if (maxProgress > 0 && progress > 0) {
            // The ratio is clamped to 1, so progress past the maximum just fills the track. With
            // max 200 and progress 50 on a 300 px track, the fill is 75 px from left.
            double ratio = Math.min(progress / maxProgress, 1);
            paint.setColor(color);
            rect.set(left, top, (float) (left + (right - left) * ratio), bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
