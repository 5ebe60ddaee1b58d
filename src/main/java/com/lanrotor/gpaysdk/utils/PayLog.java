/*
 * Forwards debug and error messages to android.util.Log, using GPaySdkConstants.TAG when no tag is
 * given. String.valueOf turns a null message into the text "null".
 */
package com.lanrotor.gpaysdk.utils;

import android.util.Log;

import com.lanrotor.gpaysdk.common.GPaySdkConstants;

/**
 * SDK 日志
 */
public class PayLog {
    public static void d(String msg) {
        d(GPaySdkConstants.TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(GPaySdkConstants.TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
