/*
 * Debug log of the chat SDK: writes only while SDKAPI debug is on.
 */
package com.norrovia.call.util;

import android.util.Log;

import com.norrovia.call.other.SDKAPI;

public class LogUtil {
    public static void d(String msg) {
        if (SDKAPI.getInstance().debug) {
            Log.d("JCSDK", String.valueOf(msg));
        }
    }
}
