// Stand-in for the push SDK's PushApiFactory (com.geely.push.api), not the real thing. It creates the push
// implementation named by class name when that class is on the classpath; otherwise getPushBaseApi() stays null.
package com.geely.push.api;

import android.content.Context;

public class PushApiFactory {
    private static final PushApiFactory INSTANCE = new PushApiFactory();
    private PushBaseApi pushBaseApi;

    public static PushApiFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void creatPushBaseApi(Context context, String implClass) {
        try {
            pushBaseApi = (PushBaseApi) Class.forName(implClass).newInstance();
        } catch (Exception e) {
            pushBaseApi = null;
        }
    }

    public synchronized PushBaseApi getPushBaseApi() {
        return pushBaseApi;
    }
}
