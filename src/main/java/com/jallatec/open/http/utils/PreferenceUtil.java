/* Read access to the vehicle-network preferences (same store as PrefsUtils). */
package com.jallatec.open.http.utils;

public class PreferenceUtil {
    /** The push alias, as saved by PushHelper. */
    public static final String KEY_ALIAS_NAME = PrefsUtils.KEY_PUSH_ALIAS;

    private static final PreferenceUtil INSTANCE = new PreferenceUtil();

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return PrefsUtils.getInstance().getString(key, "");
    }
}
