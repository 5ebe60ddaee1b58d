/*
 * Stand-in for the digital-key SDK's native constants holder JniUtils (not the real library, which
 * reads them from a native .so). Plain Java constants here.
 */
package com.digitalkey.jnilib;

public class JniUtils {
    private static final JniUtils INSTANCE = new JniUtils();

    public static JniUtils getInstance() {
        return INSTANCE;
    }

    public String getDefaultAccept() {
        return "application/json";
    }

    public String getAccessTokenKey() {
        return "tsp_access_token";
    }

    public String getRefreshTokenKey() {
        return "tsp_refresh_token";
    }

    public String getAppSecretKey() {
        return "tsp_app_secret";
    }

    public String getSPFileName() {
        return "tsp_user_sp";
    }
}
