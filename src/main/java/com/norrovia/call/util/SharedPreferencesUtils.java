/*
 * String values kept in a named SharedPreferences file.
 */
package com.norrovia.call.util;

import android.content.Context;

public class SharedPreferencesUtils {
    public static void setSharedPreferencesDataString(Context context, String name, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a read right
        // after this call already sees the new value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSharedPreferencesDataString(Context context, String name, String key) {
        // A missing key returns an empty string rather than null.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }
}
