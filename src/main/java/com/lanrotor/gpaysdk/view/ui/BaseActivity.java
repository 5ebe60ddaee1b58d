/*
 * Base activity for the SDK screens. It reads a PayStyle from the launching Intent, colours the
 * status bar to match, and manages a single loading dialog. The dialog is created on the first
 * showLoadingDialog call and only retitled on later calls until closeLoadingDialog dismisses it
 * and drops the reference.
 */
package com.lanrotor.gpaysdk.view.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;
import com.lanrotor.gpaysdk.utils.PayFragmentStateFix;
import com.lanrotor.gpaysdk.utils.StrUtil;
import com.lanrotor.gpaysdk.utils.SystemBarUtil;
import com.lanrotor.gpaysdk.utils.Utils;
import com.lanrotor.gpaysdk.view.widgets.GPayLoadingDialog;

abstract public class BaseActivity extends AppCompatActivity {

    private Dialog dialog;
    public static String PAY_STYLE = "PAY_STYLE";
    /**
     * Stays LIGHT when the Intent carries no PAY_STYLE extra.
     */
    private PayStyle payStyle = PayStyle.LIGHT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and receives the same saved state.
        PayFragmentStateFix.INSTANCE.fixState(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Any exception from reading the extra or styling the status bar is printed and swallowed,
        // so creation continues with the style read so far.
        try {
            if (getIntent() != null && getIntent().getParcelableExtra(PAY_STYLE) != null) {
                payStyle = getIntent().getParcelableExtra(PAY_STYLE);
            }
            //更新状态栏颜色
            initStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String... str) {
        showCustomProgressDialog(str);
    }

    /**
     * On first use, the message is strings[0] if it is non-blank, otherwise a fixed default. The
     * second flag is true only when strings[1] is non-blank. For example, () gives the default and
     * false, and ("A", "x") gives "A" and true. The dialog is not shown while finishing. On later
     * calls, only the text changes; blank text falls back to R.string.processing.
     */
    private void showCustomProgressDialog(String... strings) {

        if (dialog == null) {
            dialog = GPayLoadingDialog.createLoadingDialog(this, strings.length > 0 && StrUtil.isNotBlank(strings[0]) ? strings[0] : "\u5904\u7406\u4e2d...", strings.length > 1 && StrUtil.isNotBlank(strings[1]) ? true : false);
            if (!isFinishing())
                dialog.show();
        } else {
            TextView title = dialog.findViewById(R.id.gpay_loading_tip);
            title.setText(strings.length > 0 && StrUtil.isNotBlank(strings[0]) ? strings[0] : Utils.getApp().getString(R.string.processing));
        }
    }

    /**
     * 更新状态栏颜色
     */
    public void initStatusBar() {
        // GPayInitActivity keeps its own status bar.
        if (this instanceof GPayInitActivity) {
            return;
        }
        // DARK uses dark mode on black, while LIGHT and THFLEASH_LIGHT both use light mode on
        // white. Any other style leaves the bar unchanged.
        if (getPayStyle() == PayStyle.DARK) {
            SystemBarUtil.setDarkMode(this);
            SystemBarUtil.setColor(this, ContextCompat.getColor(Utils.getApp(), R.color.black));
        } else if (getPayStyle() == PayStyle.LIGHT) {
            SystemBarUtil.setLightMode(this);
            SystemBarUtil.setColor(this, ContextCompat.getColor(Utils.getApp(), R.color.white));
        } else if (getPayStyle() == PayStyle.THFLEASH_LIGHT) {
            SystemBarUtil.setLightMode(this);
            SystemBarUtil.setColor(this, ContextCompat.getColor(Utils.getApp(), R.color.white));
        }
    }

    /**
     * 关闭加载框
     */
    public void closeLoadingDialog() {
        // Clearing the reference lets the next show build a new dialog instead of only retitling
        // the dismissed one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected boolean isShowingLoadingDialog() {
        return dialog != null && dialog.isShowing();
    }

    public PayStyle getPayStyle() {
        return payStyle;
    }
}
