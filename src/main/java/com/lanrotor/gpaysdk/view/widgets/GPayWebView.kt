/*
 * Extends WebView with JavaScript turned on and a client that lets it load http and https links
 * itself. Every other non-null URL goes to the callback set by setCallBack and is reported as
 * handled, so the WebView never tries to load it.
 */
package com.lanrotor.gpaysdk.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 加载 H5 收银页，遇到非 http(s) 的跳转（如支付宝 scheme）时交给回调处理
 */
@SuppressLint("SetJavaScriptEnabled")
class GPayWebView(context: Context) : WebView(context) {
    private var callBack: ((String) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request without a URL is left to the WebView's default handling.
                val url = request?.url?.toString() ?: return false
                if (url.startsWith("http://") || url.startsWith("https://")) return false
                callBack?.invoke(url)
                // True is returned even when no callback is set, so such a link is then simply
                // dropped.
                return true
            }
        }
    }

    fun setCallBack(callBack: (String) -> Unit) {
        this.callBack = callBack
    }
}
