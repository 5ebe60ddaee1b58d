/*
 * Stand-in for the Sensors Analytics SDK (not served by any registry here): the hook the SDK's
 * build plugin puts beside WebView.loadUrl to link pages to analytics. It does nothing here.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public class JSHookAop {
    public static void loadUrl(View webView, String url) {
    }
}
