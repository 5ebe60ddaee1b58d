/*
 * Supplies the colors, drawables and visibilities that data-binding layouts compute from a
 * PayStyle. Also holds setters that pass those values into GPayCheckBox. Each two-way color choice
 * goes through pick, so only DARK selects the dark value. Every other style, null included, gets
 * the light one. Hex strings are parsed again on every call.
 */
package com.lanrotor.gpaysdk.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanrotor.gpaysdk.R;
import com.lanrotor.gpaysdk.common.PayStyle;
import com.lanrotor.gpaysdk.service.models.GPayChannel;
import com.lanrotor.gpaysdk.view.widgets.GPayCheckBox;

/**
 * 布局绑定表达式用到的按支付样式取色 / 取图，DARK 为深色，其余为浅色
 */
public class DatabindUtil {
    private static boolean isDark(PayStyle style) {
        return style == PayStyle.DARK;
    }

    /**
     * Example: pick(DARK, "#262626", "#616161") parses "#616161", and any other style parses
     * "#262626".
     */
    private static int pick(PayStyle style, String light, String dark) {
        return Color.parseColor(isDark(style) ? dark : light);
    }

    public static int getLightText05C29CDarkTextWhite(PayStyle style) {
        return pick(style, "#05C29C", "#FFFFFF");
    }

    public static int getLightText24292BDarkTextWhite(PayStyle style) {
        return pick(style, "#24292B", "#FFFFFF");
    }

    public static int getLightText262626DarkTextWhite(PayStyle style) {
        return pick(style, "#262626", "#FFFFFF");
    }

    public static int getLightText262626DarkText616161(PayStyle style) {
        return pick(style, "#262626", "#616161");
    }

    public static int getLightLineFbfbfbDarkLine2c2c2c(PayStyle style) {
        return pick(style, "#FBFBFB", "#2C2C2C");
    }

    public static Drawable getLightWhiteBgDarkBlackBg(PayStyle style) {
        return new ColorDrawable(pick(style, "#FFFFFF", "#000000"));
    }

    public static Drawable getChannelBg(PayStyle style) {
        return new ColorDrawable(pick(style, "#FFFFFF", "#1A1A1A"));
    }

    /**
     * The back and more icons ignore the style. They load through the Application from Utils, so
     * Utils.init must already have run.
     */
    public static Drawable getIvBackBg(PayStyle style) {
        return ContextCompat.getDrawable(Utils.getApp(), R.drawable.gpay_ic_back);
    }

    public static Drawable getImgMore(PayStyle style) {
        return ContextCompat.getDrawable(Utils.getApp(), R.drawable.gpay_ic_more);
    }

    /**
     * Returns null for a missing item or a non-positive icon id, so no resource lookup is
     * attempted for it.
     */
    public static Drawable getChannelIcon(GPayChannel item, PayStyle style) {
        if (item == null || item.getIconId() <= 0) return null;
        return ContextCompat.getDrawable(Utils.getApp(), item.getIconId());
    }

    /**
     * 闪付样式不显示支付时效提示
     */
    public static int getPayContentViable(PayStyle style) {
        // Only THFLEASH_LIGHT hides this view. Every other style, null included, shows it.
        return style == PayStyle.THFLEASH_LIGHT ? View.GONE : View.VISIBLE;
    }

    /**
     * Same rule as the pay content view: hidden only for THFLEASH_LIGHT.
     */
    public static int getPayMethodViable(PayStyle style) {
        return style == PayStyle.THFLEASH_LIGHT ? View.GONE : View.VISIBLE;
    }

    public static int getCbSelectColor(PayStyle style) {
        // BLUE uses its own blue. Every other style, dark included, gets the same green because
        // both arguments to pick are equal.
        return style == PayStyle.BLUE ? Color.parseColor("#1E6FFF") : pick(style, "#05C29C", "#05C29C");
    }

    public static int getCbUnSelectColor(PayStyle style) {
        return pick(style, "#FFFFFF", "#000000");
    }

    public static int getCbColorTick(PayStyle style) {
        // The tick color is white for every style.
        return Color.WHITE;
    }

    public static int getUnCheckedStroke(PayStyle style) {
        return pick(style, "#CCCCCC", "#616161");
    }

    public static boolean isHollowed(PayStyle style) {
        // Only BLUE draws the check box hollow.
        return style == PayStyle.BLUE;
    }

    public static void setCheckedColor(GPayCheckBox view, int color) {
        // These setters forward to GPayCheckBox. setCheckedColor and setUnCheckedStroke rebuild
        // its tint, while the other three only store their value.
        view.setCheckedColor(color);
    }

    public static void setUnCheckedColor(GPayCheckBox view, int color) {
        view.setUnCheckedColor(color);
    }

    public static void setTickColor(GPayCheckBox view, int color) {
        view.setTickColor(color);
    }

    public static void setUnCheckedStroke(GPayCheckBox view, int color) {
        view.setUnCheckedStroke(color);
    }

    public static void setHollowed(GPayCheckBox view, boolean hollowed) {
        view.setHollowed(hollowed);
    }
}
