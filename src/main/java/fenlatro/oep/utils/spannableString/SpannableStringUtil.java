/*
 * Builds a SpannableStringBuilder one piece at a time. The current piece's text and optional
 * colour wait in the Builder until append or create commits them, so setForegroundColor always
 * colours the piece started last. Committing appends the text and spans only the characters it
 * added. It then clears both fields, so a committed piece's colour does not spill into the next
 * one.
 */
package fenlatro.oep.utils.spannableString;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 分段设置样式的文字，如：
 * getBuilder("第").setForegroundColor(c1).append("1").setForegroundColor(c2).create()
 */
public class SpannableStringUtil {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        // 当前段的文字与颜色，append或create时写入builder
        private CharSequence text;
        private Integer foregroundColor;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * 设置当前段的文字颜色
         */
        public Builder setForegroundColor(@ColorInt int color) {
            foregroundColor = color;
            return this;
        }

        /**
         * 结束当前段，以text开始新的一段
         */
        public Builder append(CharSequence text) {
            commit();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            commit();
            return builder;
        }

        private void commit() {
            if (text == null) {
                return;
            }
            // Start is read before the append, so for pieces "ab" then "c" the second span runs
            // from 2 to 3. A null piece returns above before the reset, so a colour set on it
            // stays and colours the next appended piece.
            int start = builder.length();
            builder.append(text);
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            foregroundColor = null;
        }
    }
}
