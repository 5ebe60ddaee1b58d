/*
 * Static entry points into the SDK: startPay launches GPayInitActivity with the request and
 * callback, init passes the environment to RetrofitManager, which picks the base URL for it, and
 * initContext hands the Application to Utils.
 */
package com.lanrotor.gpaysdk.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.lanrotor.gpaysdk.common.GPayReq;
import com.lanrotor.gpaysdk.common.GPaySdkConstants;
import com.lanrotor.gpaysdk.service.repository.RetrofitManager;
import com.lanrotor.gpaysdk.view.ui.GPayInitActivity;

public class GPaySdkUtil {

    /**
     * Returns false only when launching throws; the exception is logged rather than rethrown. True
     * means the launch call returned, not that payment succeeded.
     */
    public static boolean startPay(Activity fromActivity, GPayReq gPayReq, IGPayCallback callback) {
        boolean isStartSuccess = true;
        try {
            GPayInitActivity.start(fromActivity, gPayReq, callback);
        } catch (Exception e) {
            isStartSuccess = false;
            Log.e(GPaySdkConstants.TAG, "PaySdkUtil", e);
        }
        return isStartSuccess;
    }

    public static void init(String env) {
        RetrofitManager.init(env);
    }

    public static void initContext(Application context) {
        Utils.init(context);
    }
}
