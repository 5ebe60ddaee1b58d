package com.lanrotor.livan.livan

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.lanrotor.livan.livan.webview.MyWebActivity
import com.lanrotor.livan.livan.webview.MyWebChromeClient
import com.norrovia.call.other.SDKAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val dart = DartSide.start()

    @Test
    fun clickInitStoresPrivacyConsent() {
        val prefs = App.get().getSharedPreferences("key_sp", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("key_agree_privacy_policy", false))
        dart.call("com.init.dev", "clickInit", null, 100)
        assertTrue(prefs.getBoolean("key_agree_privacy_policy", false))
    }

    @Test
    fun initEveryOneStartsAnalyticsAndSdks() {
        dart.call("com.init.dev", "initEveryOne", null, 200)
        val analytics = SensorsDataAPI.sharedInstance()
        assertTrue(analytics.isStarted())
        analytics.track("probe", null)
        assertEquals("Livan", analytics.getTrackedEvents().last().getJSONObject("properties").getString("AppName"))
        com.jallatec.open.unify.iov.TspEdgeIOVSDK.getInstance()
    }

    @Test
    fun initNorroViaHandsTheContextToTheChatSdk() {
        dart.call("com.init.dev", "initNorroVia", null, 100)
        assertEquals(App.get(), SDKAPI.context)
    }

    @Test
    fun webViewOpensThePageWithTitleCookiesAndChromeClient() {
        dart.call("com.init.dev", "webView", mapOf("url" to "https://example.com/", "title" to "Help", "aId" to "a1", "rId" to "r1"), 100)
        val (intent, screen) = dart.openStarted().single()
        assertEquals(MyWebActivity::class.java.name, intent.component!!.className)
        screen!!
        assertEquals("Help", screen.findViewById<TextView>(R.id.title_view).text.toString())
        val webView = screen.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).webChromeClient is MyWebChromeClient)
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)
        assertEquals("aId=a1; rId=r1", CookieManager.getInstance().getCookie("https://example.com/"))
    }

    @Test
    fun userAgentIsTheWebViewDefault() {
        val reply = dart.call("com.webview.info", "userAgent") as DartSide.Reply.Success
        assertEquals(WebSettings.getDefaultUserAgent(App.get()), reply.value)
    }
}
