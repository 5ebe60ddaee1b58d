/*
 * Singleton facade for the SDK: each public method forwards its arguments unchanged to
 * SDKAPI.getInstance(), so init, connect and the other calls share that object's state.
 */
package com.norrovia.call.other;

import android.app.Activity;
import android.app.Application;

import com.norrovia.call.model.JCUIConfigVo;
import com.norrovia.call.model.JCUserInfo;

public class JCSDK {
    private static JCSDK mInstance = null;

    /**
     * Created lazily on first call; the lock is taken only while the instance is still null.
     */
    public static JCSDK getInstance() {
        if (mInstance == null) {
            synchronized (JCSDK.class) {
                if (mInstance == null) {
                    mInstance = new JCSDK();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application,String appKey ,String accessId, String language, String socketUrl, String apiUrl, String fromId) {
        SDKAPI.getInstance().init(application, appKey, accessId, language, socketUrl, apiUrl, fromId);
    }

    public void connect(JCUserInfo jcUserInfo) {
        SDKAPI.getInstance().connectIM(jcUserInfo);
    }

    public void startMessage(Activity activity) {
        SDKAPI.getInstance().startMessage(activity);
    }

    public void setJCUIConfigVo(JCUIConfigVo jcuiConfigVo) {
        SDKAPI.getInstance().setJCUIConfigVo(jcuiConfigVo);
    }

    /**
     * 关闭或开启调试模式
     */
    public void setDebug(boolean debug) {
        SDKAPI.getInstance().setDebug(debug);
    }

    public void editCustomer(JCUserInfo userInfo) {
        SDKAPI.getInstance().editCustomer(userInfo);
    }

    /**
     * Exceptions from onDestroy are swallowed, so termination never throws to the caller.
     */
    public void onTerminate() {
        try {
            SDKAPI.getInstance().onDestroy();
        } catch (Exception e) {
        }
    }
}
