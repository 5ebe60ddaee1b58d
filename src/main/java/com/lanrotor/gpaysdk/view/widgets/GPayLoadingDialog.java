/*
 * Builds a loading dialog from the gpay_loading_dialog layout, with the given message in its tip
 * text and no title bar. The window background is transparent, so only the layout's own shape
 * shows. Callers show and dismiss the returned Dialog themselves.
 */
package com.lanrotor.gpaysdk.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrotor.gpaysdk.R;

/**
 * 收银台加载框
 */
public class GPayLoadingDialog {
    /**
     * @param dimBehind true 时背景变暗
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean dimBehind) {
        View view = LayoutInflater.from(context).inflate(R.layout.gpay_loading_dialog, null);
        ((TextView) view.findViewById(R.id.gpay_loading_tip)).setText(msg);
        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView on the next lines;
        // requesting it afterwards throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps cannot close it, so the caller must call dismiss() once
        // loading ends.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dialog windows dim what is behind them by default, so clearing the flag leaves the
            // screen underneath at full brightness.
            if (!dimBehind) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }
}
