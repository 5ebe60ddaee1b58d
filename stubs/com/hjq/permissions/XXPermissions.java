/*
 * Stand-in for the XXPermissions library (not served by any registry here). request answers from
 * the permissions the app holds now: hasPermission with those granted (isAll when none is
 * missing), and noPermission with those denied. It shows no system dialog.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            if (context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) granted.add(name);
            else denied.add(name);
        }
        if (!granted.isEmpty()) callback.hasPermission(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.noPermission(denied, false);
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
