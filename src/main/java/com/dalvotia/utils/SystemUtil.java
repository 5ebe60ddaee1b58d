/* Device facts and the app-local broadcast. */
package com.dalvotia.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.UUID;

public class SystemUtil {
    private static String uuid;

    public static String getPhoneProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceString() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /** Random id, the same for the life of the process. */
    public static synchronized String getUUID() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    /** Sends action inside this app only, with the type under extra "type". */
    public static void sendReceiver(Context context, String action, Serializable type) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }
}
