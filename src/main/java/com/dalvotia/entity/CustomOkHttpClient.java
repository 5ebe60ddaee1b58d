/* An OkHttpClient plus the mutual-auth flag and user id it was built for. */
package com.dalvotia.entity;

import okhttp3.OkHttpClient;

/**
 * A plain holder. The flag and user id only record the settings the client was built with; nothing
 * here rebuilds the client when they change.
 */
public class CustomOkHttpClient {
    private OkHttpClient okHttpClient;
    private boolean httpsMutualAuth;
    private String thirdUserid;

    public OkHttpClient getOkHttpClient() { return okHttpClient; }
    public void setOkHttpClient(OkHttpClient okHttpClient) { this.okHttpClient = okHttpClient; }
    public boolean isHttpsMutualAuth() { return httpsMutualAuth; }
    public void setHttpsMutualAuth(boolean httpsMutualAuth) { this.httpsMutualAuth = httpsMutualAuth; }
    public String getThirdUserid() { return thirdUserid; }
    public void setThirdUserid(String thirdUserid) { this.thirdUserid = thirdUserid; }
}
