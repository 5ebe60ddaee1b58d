/* Formatting of emails and journey time bounds. */
package com.jallatec.open.http.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    public static boolean isEmail(String s) {
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** Start of the day of the given millis, as "yyyy-MM-dd 00:00:00". */
    public static String formatStartTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time)) + " 00:00:00";
    }

    /** End of the day of the given millis, as "yyyy-MM-dd 23:59:59". */
    public static String formatEndTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time)) + " 23:59:59";
    }
}
