/* Small emptiness and parsing checks used by the vehicle-network SDK. */
package com.jallatec.open.http.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckUtil {
    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Logcat output is off when the system property "iov.logcat.disabled" is "true". */
    public static boolean isLogcatDisabled() {
        return "true".equals(System.getProperty("iov.logcat.disabled"));
    }

    /** Source of log records: the app's package name. */
    public static String getSource(Context context) {
        return context.getPackageName();
    }

    /** Parses "a=1&b=2" (optionally after a '?') into a map; null when nothing parses. */
    public static Map<String, String> parseParams(String data) {
        String query = data.contains("?") ? data.substring(data.indexOf('?') + 1) : data;
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map.isEmpty() ? null : map;
    }
}
