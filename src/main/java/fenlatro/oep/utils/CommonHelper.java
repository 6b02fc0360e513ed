/*
 * Formatting and view helpers used across screens. Date ranges share one routine that shortens the
 * end when both ends fall on the same day. Numbers are rendered as plain or Chinese text, and list
 * rows are sorted by a numeric field found by reflection. View margins, sizes and rounded
 * backgrounds take dp values converted with the screen density; all methods are static and keep no
 * state.
 */
package fenlatro.oep.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用辅助方法
 */
public class CommonHelper {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String DATE_WEEK_TIME = "yyyy-MM-dd EEEE HH:mm";

    private static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe, and a
        // null date yields an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Compares calendar year and day-of-year in the device's default time zone.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时间段文字：同一天时结束只显示时分，如 2019-05-01 09:00~10:30。
     * 两端都为空时返回空串（不返回null，调用处有直接拼接的）。
     */
    private static String getRangeStr(Date start, Date end, String pattern) {
        if (start == null || end == null) {
            // With one end missing, the other end is shown alone; with both missing, format(null)
            // gives the empty string.
            return format(start != null ? start : end, pattern);
        }
        // Example: 09:00 to 10:30 on the same day gives the full date with 09:00, then ~10:30.
        // When the range crosses days, the end keeps the full pattern.
        return format(start, pattern) + "~" + format(end, isSameDay(start, end) ? "HH:mm" : pattern);
    }

    public static String getDateStr(Date start, Date end) {
        return getRangeStr(start, end, DATE_TIME);
    }

    /**
     * 两端都按pattern格式化，以separator连接
     */
    public static String getDateStr(Date start, Date end, String separator, String pattern) {
        if (start == null && end == null) {
            return "";
        }
        // Unlike getRangeStr, a single missing end becomes an empty side, so the separator still
        // appears.
        return format(start, pattern) + separator + format(end, pattern);
    }

    /**
     * 直播时间文字
     * @param showWeek 是否在日期后显示星期
     */
    public static String getDateStrFormat(Date start, Date end, boolean showWeek) {
        return getRangeStr(start, end, showWeek ? DATE_WEEK_TIME : DATE_TIME);
    }

    private static int dp2px(View v, int dp) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
        return Math.round(dp * v.getResources().getDisplayMetrics().density);
    }

    /**
     * 设置外边距(dp)，为null的一边不修改
     */
    public static void setViewMargin(View v, Integer left, Integer top, Integer right, Integer bottom) {
        // If the layout params have no margin fields, or are absent, the view is left unchanged.
        if (!(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (left != null) lp.leftMargin = dp2px(v, left);
        if (top != null) lp.topMargin = dp2px(v, top);
        if (right != null) lp.rightMargin = dp2px(v, right);
        if (bottom != null) lp.bottomMargin = dp2px(v, bottom);
        // Setting the params back makes the view request a new layout with the changed margins.
        v.setLayoutParams(lp);
    }

    /**
     * 设置宽高(px)，为null的不修改
     */
    public static void setViewSize(View v, Integer width, Integer height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width != null) lp.width = width;
        if (height != null) lp.height = height;
        v.setLayoutParams(lp);
    }

    /**
     * 圆角纯色背景，radius为dp
     */
    public static void setViewShape(View v, @ColorRes int fill, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(v.getContext(), fill));
        drawable.setCornerRadius(dp2px(v, radius));
        v.setBackground(drawable);
    }

    /**
     * 圆角纯色背景加描边，radius、strokeWidth为dp
     */
    public static void setViewShape(View v, @ColorRes int fill, int radius, int strokeWidth, @ColorRes int strokeColor) {
        // Installs a GradientDrawable as the background, which is what lets the next line cast it
        // to add the stroke.
        setViewShape(v, fill, radius);
        ((GradientDrawable) v.getBackground()).setStroke(dp2px(v, strokeWidth), ContextCompat.getColor(v.getContext(), strokeColor));
    }

    /**
     * 签到按钮文字：标签，下一行签到时间
     */
    public static void setLiveSignBtnText(TextView tv, String label, Date time) {
        tv.setText(time == null ? label : label + "\n" + format(time, "HH:mm"));
    }

    public static void loadImage(Context context, ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 数字转文字，去掉无用的小数位，如 85.0 -> 85
     */
    public static String numberTrans(Number number) {
        if (number == null) {
            return null;
        }
        // Going through toString keeps the number's printed digits. toPlainString avoids exponent
        // form, so 100 stays 100 rather than 1E+2, and 1.50 becomes 1.5.
        return new BigDecimal(number.toString()).stripTrailingZeros().toPlainString();
    }

    /**
     * 按字段（可在父类中，可为私有）的数值原地排序；空值或非数字排在最后
     * @param desc true 降序，false 升序
     */
    @SuppressWarnings("unchecked")
    public static void sortListByNum(List<?> list, final String fieldName, final boolean desc) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort((List<Object>) list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                Double x = getFieldNum(a, fieldName);
                Double y = getFieldNum(b, fieldName);
                // Nulls sort last in either direction. With x null and y equal to 3 the result is
                // 1, which places x after y.
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : 1) : -1;
                }
                return desc ? Double.compare(y, x) : Double.compare(x, y);
            }
        });
    }

    private static Double getFieldNum(Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }
        // Walks up the class chain so that a field declared in a parent is found, and
        // setAccessible allows private fields.
        for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value instanceof Number) {
                    return ((Number) value).doubleValue();
                }
                // Non-numeric values are parsed from their trimmed text, so a string with spaces
                // around 85 gives 85.0. Text that is not a number yields null through the catch
                // below.
                return value == null ? null : Double.valueOf(value.toString().trim());
            } catch (NoSuchFieldException e) {
                // 继续在父类中查找
            } catch (IllegalAccessException | NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 半年序号：3~8月为当年上半，9~12月为当年下半，1~2月属上一年的下半
     */
    private static int halfYearIndex(int year, int month) {
        if (month >= 3 && month <= 8) {
            return year * 2;
        }
        return (month >= 9 ? year : year - 1) * 2 + 1;
    }

    /**
     * 根据入学年月与开课年月计算学期数，入学所在半年为第1学期；缺少年月或早于入学时返回0
     */
    public static int GetSchoolTerm(Integer enrolYear, Integer enrolMonth, Integer kickoffYear, Integer kickoffMonth) {
        if (enrolYear == null || enrolMonth == null || kickoffYear == null || kickoffMonth == null
                || enrolYear <= 0 || enrolMonth <= 0 || kickoffYear <= 0 || kickoffMonth <= 0) {
            return 0;
        }
        // Example: enrolment in September 2018 gives index 4037, and a January 2019 start also
        // gives 4037, so the term is 1. A March 2019 start gives 4038, so the term is 2; a start
        // before enrolment gives 0 or less, which is returned as 0.
        int term = halfYearIndex(kickoffYear, kickoffMonth) - halfYearIndex(enrolYear, enrolMonth) + 1;
        return term > 0 ? term : 0;
    }

    public static <T> T getVal(T value, T def) {
        return value != null ? value : def;
    }

    /**
     * 数字转中文(0~9999)，如 12 -> 十二，105 -> 一百零五
     */
    public static String int2chineseNum(int num) {
        final String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        final String[] units = {"", "十", "百", "千"};
        if (num <= 0 || num > 9999) {
            // Negative numbers and numbers above 9999 fall back to plain digits, and 0 is returned
            // as the zero character.
            return num == 0 ? digits[0] : String.valueOf(num);
        }
        String s = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        // Zeros are not written as they are met. A single zero character goes in before the next
        // nonzero digit, so runs of zeros collapse and trailing zeros vanish: 105 becomes 一百零五 and
        // 1000 becomes 一千.
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(digits[0]);
                zero = false;
            }
            // The unit comes from the digit's place counted from the right; in 105 the 1 is at
            // place 2, which is the hundreds unit.
            sb.append(digits[d]).append(units[s.length() - 1 - i]);
        }
        String result = sb.toString();
        // 十几不读作一十几
        return result.startsWith("一十") ? result.substring(1) : result;
    }
}
