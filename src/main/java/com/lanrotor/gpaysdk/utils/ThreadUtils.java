/*
 * Posts runnables to the main looper after a delay through one shared Handler. A delay of 0 still
 * queues the runnable rather than running it inline.
 */
package com.lanrotor.gpaysdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程调度
 */
public class ThreadUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
