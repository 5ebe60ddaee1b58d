/*
 * Shows a web page under a toolbar. The launch intent carries a url, a title and two ids. The ids
 * are written as cookies for the url, and then a JavaScript-enabled WebView loads the page. Page
 * scripts can close the screen through navigatorPop.postMessage, and activity results are passed
 * on to MyWebChromeClient.
 */
package com.lanrotor.livan.livan.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.lanrotor.livan.livan.R

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class MyWebActivity : AppCompatActivity() {

    companion object {
        /**
         * These extra keys must match the ones read in onCreate; a missing extra is read as an
         * empty string.
         */
        fun startActivity(context: Context, url: String, title: String, aId: String, rId: String) {
            context.startActivity(
                Intent(context, MyWebActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("title", title)
                    putExtra("aId", aId)
                    putExtra("rId", rId)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assignment replaces any other system UI flags already set on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_web)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // This is the activity's own title property, not the extra. The toolbar title is hidden
        // below, so title_view shows the visible heading.
        toolbar.title = title
        setSupportActionBar(toolbar)
        // Non-null because setSupportActionBar ran just before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { v ->
            finish()
            // Reports the click to the Sensors analytics SDK after finishing.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        val titleView = findViewById<TextView>(R.id.title_view)
        val title = intent.getStringExtra("title") ?: ""
        titleView.text = title

        val url = intent.getStringExtra("url") ?: ""
        val aId = intent.getStringExtra("aId") ?: ""
        val rId = intent.getStringExtra("rId") ?: ""

        // Cookies are set before the load so the page request can carry them.
        setCookies(url, aId, rId)

        initWebViewSettings(url)

    }

    inner class NavigatorPop {
        @JavascriptInterface
        fun postMessage(json: String) {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface")
    private fun initWebViewSettings(url: String) {
        val webView = findViewById<WebView>(R.id.web_view)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        val webSettings = webView.settings
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.allowFileAccess = true
        val myWebChromeClient = MyWebChromeClient(this, progressBar)
        webView.webChromeClient = myWebChromeClient
        val navigatorPop = NavigatorPop()
        // Page scripts reach this object as navigatorPop.
        webView.addJavascriptInterface(navigatorPop, "navigatorPop")
        webView.loadUrl(url)
        JSHookAop.loadUrl(webView, url)


    }

    private fun setCookies(url: String, aId: String, rId: String) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        // Existing session and persistent cookies are cleared before aId and rId are written, and
        // flush persists them.
        manager.removeSessionCookies(null)
        manager.removeAllCookies(null)
        manager.setCookie(url, "aId=${aId}")
        manager.setCookie(url, "rId=${rId}")
        manager.flush()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on, whatever its requestCode.
        MyWebChromeClient.handleResult(requestCode, resultCode, data)
    }

}
