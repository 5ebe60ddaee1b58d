/*
 * Stand-in for the Sensors Analytics SDK (not served by any registry here): reads the app's label.
 */
package com.sensorsdata.analytics.android.sdk.util;

import android.content.Context;

public class AppInfoUtils {
    public static CharSequence getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
