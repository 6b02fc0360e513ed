/*
 * Extension helpers for nullable views, each a no-op on a null view. The two setShape overloads
 * share createShape, which builds a rounded GradientDrawable with its corner radius converted from
 * dp by screen density.
 */
package fenlatro.oep.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.View

/**
 * View扩展方法，使用时导入，如 import fenlatro.oep.utils.ViewUtil.setGone
 */
object ViewUtil {

    /**
     * gone为true时隐藏(GONE)；否则显示并执行block
     */
    fun View?.setGone(gone: Boolean, block: ((View) -> Unit)? = null) {
        if (this == null) return
        if (gone) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // block runs only when the view is shown, after it has been made visible.
            block?.invoke(this)
        }
    }

    /**
     * 显示或隐藏(INVISIBLE，仍占位置)
     */
    fun View?.setVisible(visible: Boolean) {
        this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 圆角纯色背景，colorHex如"#00ACFE"，radius为dp
     */
    fun View?.setShape(colorHex: String, radius: Int) {
        if (this == null) return
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        background = createShape(this, Color.parseColor(colorHex), radius)
    }

    /**
     * 圆角背景加描边：fill为颜色资源ID，strokeColorHex如"#FF3852"，radius、strokeWidth为dp
     */
    fun View?.setShape(@ColorRes fill: Int, radius: Int, strokeWidth: Int, strokeColorHex: String) {
        if (this == null) return
        background = createShape(this, ContextCompat.getColor(context, fill), radius).apply {
            setStroke(dp2px(this@setShape, strokeWidth), Color.parseColor(strokeColorHex))
        }
    }

    private fun createShape(view: View, color: Int, radius: Int) = GradientDrawable().apply {
        setColor(color)
        cornerRadius = dp2px(view, radius).toFloat()
    }

    /**
     * Rounds to whole pixels: 1dp at density 2.75 gives 3.
     */
    private fun dp2px(view: View, dp: Int): Int = Math.round(dp * view.resources.displayMetrics.density)
}
