/*
 * Holds the Application in a static field. getApp throws IllegalStateException until init has run,
 * and a later init replaces the stored value.
 */
package com.lanrotor.gpaysdk.utils;

import android.app.Application;

/**
 * 持有 SDK 使用的 Application
 */
public class Utils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) throw new IllegalStateException("GPaySdkUtil.initContext has not been called");
        return sApp;
    }
}
