/* Device facts and the app-local broadcast for the vehicle-network layer. */
package com.jallatec.open.http.utils;

import android.content.Context;

import java.io.Serializable;

/**
 * Every method forwards its arguments unchanged to the static method of the same name in
 * com.dalvotia.utils.SystemUtil. Its behaviour and its handling of null or missing values are
 * therefore decided there.
 */
public class SystemUtil {
    public static String getDeviceString() {
        return com.dalvotia.utils.SystemUtil.getDeviceString();
    }

    public static String getUUID() {
        return com.dalvotia.utils.SystemUtil.getUUID();
    }

    public static void sendReceiver(Context context, String action, Serializable type) {
        com.dalvotia.utils.SystemUtil.sendReceiver(context, action, type);
    }
}
