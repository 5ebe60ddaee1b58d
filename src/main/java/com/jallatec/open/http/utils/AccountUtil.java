/* The app-level account info (a JSON string handed in by the host app) and logging it out. */
package com.jallatec.open.http.utils;

import android.content.Context;

import com.dalvotia.CommonOpenApi;
import com.jallatec.open.http.base.BroadcastAction;
import com.jallatec.open.http.enums.LogoutType;

public class AccountUtil {
    private static final String KEY_ACCOUNT_INFO = "iov_account_info";

    public static void saveAccountInfo(String accountInfo) {
        PrefsUtils.getInstance().putString(KEY_ACCOUNT_INFO, accountInfo);
    }

    /** Drops the saved account info and the token. */
    public static void clearAccount() {
        PrefsUtils.getInstance().putString(KEY_ACCOUNT_INFO, "");
        CommonOpenApi.getInstance().setToken("");
    }

    /** The session can't be renewed: tell the app to log in again and clear the account. */
    public static void logout() {
        Context context = CommonOpenApi.getInstance().getContext();
        if (context != null) {
            SystemUtil.sendReceiver(context, BroadcastAction.ACTION_RELOGIN, LogoutType.LOGOUT);
        }
        clearAccount();
    }
}
