// Stand-in for CommonConvertor of the maker's library fenlatro.android.commonutilities (not
// published), written from the app's callers.
package fenlatro.android.commonutilities.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonConvertor {

    /**
     * Formats the date with the SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss" or "MM/dd".
     * A null date gives "".
     */
    public static String DateTimeToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Formats the date as "yyyy-MM-dd HH:mm:ss". A null date gives "".
     */
    public static String DateTimeToString(Date date) {
        return DateTimeToString(date, "yyyy-MM-dd HH:mm:ss");
    }
}
