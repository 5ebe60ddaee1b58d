/* Error log helper of the push layer. */
package com.jallatec.open.http.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
