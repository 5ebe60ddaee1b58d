/*
 * String helpers for blank checks, network-URL checks, Gson parsing of pay data, and checking for
 * an app that handles the alipays scheme.
 */
package com.lanrotor.gpaysdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.google.gson.Gson;

/**
 * 字符串工具
 */
public class StrUtil {
    public static boolean isNotBlank(CharSequence str) {
        // Null and whitespace-only text both count as blank.
        return str != null && str.toString().trim().length() > 0;
    }

    public static boolean isUrl(String str) {
        // URLUtil.isNetworkUrl accepts only http and https URLs, checked after trimming.
        return isNotBlank(str) && URLUtil.isNetworkUrl(str.trim());
    }

    /**
     * 解析服务端返回的支付凭证，解析失败返回 null
     */
    public static <T> T getPayData(Class<T> clazz, String payData) {
        try {
            // Gson gives null for null or empty input. Any parse error is logged and also yields
            // null.
            return new Gson().fromJson(payData, clazz);
        } catch (Exception e) {
            PayLog.e(e.toString());
            return null;
        }
    }

    /**
     * 是否有应用能处理支付宝 scheme
     */
    public static boolean isAliAppInstalledAndSupported(Context context) {
        // Only resolves the intent and never launches it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
