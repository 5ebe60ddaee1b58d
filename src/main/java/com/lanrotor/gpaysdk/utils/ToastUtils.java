/*
 * Builds a toast that shows a view supplied by the caller: make, optionally set duration and
 * gravity, then show. Each show creates a new Toast from the Application, so Utils.init must have
 * run.
 */
package com.lanrotor.gpaysdk.utils;

import android.view.View;
import android.widget.Toast;

/**
 * 自定义 view 的 Toast
 */
public class ToastUtils {
    private boolean isLong;
    /**
     * -1 marks gravity as unset, and then show keeps the system's default placement.
     */
    private int gravity = -1;
    private int xOffset;
    private int yOffset;

    public static ToastUtils make() {
        return new ToastUtils();
    }

    public ToastUtils setDurationIsLong(boolean isLong) {
        this.isLong = isLong;
        return this;
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public void show(View view) {
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        // false, the default, gives LENGTH_SHORT.
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
