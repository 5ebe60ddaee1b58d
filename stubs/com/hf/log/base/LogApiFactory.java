/*
 * Stand-in for the outside logging library's factory (not the real library): builds the one
 * logging implementation by reflection from a class name and holds it. A class that cannot be
 * built leaves the factory empty.
 */
package com.hf.log.base;

import android.content.Context;
import android.util.Log;

public class LogApiFactory {
    private static final LogApiFactory INSTANCE = new LogApiFactory();
    private volatile LogBaseApi logBaseApi;

    public static LogApiFactory getInstance() {
        return INSTANCE;
    }

    public LogBaseApi getLogBaseApi() {
        return logBaseApi;
    }

    public synchronized void creatLogBaseApi(Context context, String className) {
        try {
            if (logBaseApi == null) {
                logBaseApi = (LogBaseApi) Class.forName(className).getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            Log.e("LogApiFactory", "creatLogBaseApi " + className + " failed: " + e);
        }
    }

    public synchronized void creatLogBaseApi(Context context, String module, String tag, String envType, String className) {
        try {
            if (logBaseApi == null) {
                logBaseApi = (LogBaseApi) Class.forName(className)
                        .getConstructor(Context.class, String.class, String.class, String.class)
                        .newInstance(context, module, tag, envType);
            }
        } catch (Exception e) {
            Log.e("LogApiFactory", "creatLogBaseApi " + className + " failed: " + e);
        }
    }
}
