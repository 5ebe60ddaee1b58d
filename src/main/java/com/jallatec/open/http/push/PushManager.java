/* Starts and stops push for the vehicle-network SDK through PushHelper. */
package com.jallatec.open.http.push;

import android.content.Context;

public class PushManager {
    public static void init(Context context, String appKey, String appSecret) {
        PushHelper.initPush(context, appKey, appSecret);
        PushHelper.registerDeviceAlias();
    }

    public static void exit() {
        PushHelper.exitPush();
    }
}
