/* Debug log helper of the vehicle-network SDK. */
package com.jallatec.open.http.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
