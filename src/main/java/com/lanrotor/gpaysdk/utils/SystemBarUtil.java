/*
 * Sets the status bar color and toggles SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor
 * view.
 */
package com.lanrotor.gpaysdk.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏颜色与文字模式
 */
public class SystemBarUtil {
    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 浅色背景、深色文字
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORs the flag into the existing visibility bits so other system UI flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 深色背景、浅色文字
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Masks out only the light status bar flag and leaves the other flags untouched.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
