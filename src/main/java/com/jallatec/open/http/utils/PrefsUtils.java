/* String preferences of the vehicle-network layer, kept in the shared store of CommonOpenApi. */
package com.jallatec.open.http.utils;

import com.dalvotia.CommonOpenApi;

public class PrefsUtils {
    /** Push alias saved by PushHelper.registerDeviceAlias. */
    public static final String KEY_PUSH_ALIAS = "iov_push_alias";

    private static final PrefsUtils INSTANCE = new PrefsUtils();

    public static PrefsUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String def) {
        return CommonOpenApi.getInstance().getString(key, def);
    }

    public void putString(String key, String value) {
        CommonOpenApi.getInstance().putString(key, value);
    }
}
