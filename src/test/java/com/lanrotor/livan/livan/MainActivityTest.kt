/*
 * Checks what MainActivity does for calls on the com.init.dev and com.webview.info channels: the
 * stored privacy consent, SDK start-up, the web screen with its title, cookies and chrome client,
 * and the web page's file chooser with and without camera permission. Each test gets a fresh
 * DartSide. The webView test opens the started screen through openStarted, while pickFiles builds
 * MyWebActivity itself and answers its chooser through the shadow activity's result. A
 * FileProvider cache is cleared after each test, and again before the camera test.
 */
package com.lanrotor.livan.livan

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.lanrotor.livan.livan.webview.MyWebActivity
import com.lanrotor.livan.livan.webview.MyWebChromeClient
import com.norrovia.call.other.SDKAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val dart = DartSide.start()

    @Test
    fun clickInitStoresPrivacyConsent() {
        val prefs = App.get().getSharedPreferences("key_sp", Context.MODE_PRIVATE)
        // The flag is false before the call, so the true read after it can only come from
        // clickInit.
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
        // The probe event is tracked after initEveryOne, so the AppName property it carries is one
        // the init set up.
        assertEquals("Livan", analytics.getTrackedEvents().last().getJSONObject("properties").getString("AppName"))
        // Only needs to return without throwing, which shows the TSP SDK instance can be had after
        // init.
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
        // single() fails the test unless the web screen is the only activity that was started.
        val (intent, screen) = dart.openStarted().single()
        assertEquals(MyWebActivity::class.java.name, intent.component!!.className)
        screen!!
        assertEquals("Help", screen.findViewById<TextView>(R.id.title_view).text.toString())
        val webView = screen.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).webChromeClient is MyWebChromeClient)
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)
        // The aId and rId arguments become cookies on the page's URL, read back here in the form
        // the cookie manager joins them.
        assertEquals("aId=a1; rId=r1", CookieManager.getInstance().getCookie("https://example.com/"))
    }

    @Test
    fun userAgentIsTheWebViewDefault() {
        val reply = dart.call("com.webview.info", "userAgent") as DartSide.Reply.Success
        // The reply is compared with the platform default user agent for the app context, so any
        // added suffix would fail the check.
        assertEquals(WebSettings.getDefaultUserAgent(App.get()), reply.value)
    }

    /** Lets the web screen's page ask for files of [accept] and answers its chooser with [picked]. */
    private fun pickFiles(accept: Array<String>, picked: (Intent) -> Intent): List<Uri>? {
        // The web screen is built here without an intent, so these tests do not rely on the
        // webView call or its arguments.
        val screen = Robolectric.buildActivity(MyWebActivity::class.java).setup().get()
        val webView = screen.findViewById<WebView>(R.id.web_view)
        var delivered: Array<Uri>? = null
        // Minimal chooser parameters: many files, the given accept types, no capture, and a
        // createIntent that gives the generic content picker.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = accept
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        // The chrome client starts its chooser for a result. The callback keeps whatever Uris it
        // is handed, and stays null if it is never called.
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { delivered = it }, params)
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        // Hands the picked intent back as RESULT_OK through the activity's result path, which is
        // what makes the client call the callback.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, picked(chooser))
        return delivered?.toList()
    }

    @Test
    fun withoutCameraThePickerOffersEveryTypeAndKeepsEachPickedFile() {
        val one = Uri.parse("content://docs/1")
        val two = Uri.parse("content://docs/2")
        val delivered = pickFiles(arrayOf("")) { chooser ->
            assertEquals("*/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
            assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.size)
            // The result holds both a data Uri and clip data. The expected list has one and two
            // once each, so the data Uri, which equals the first clip item, must not be delivered
            // twice.
            Intent().setData(one).apply { clipData = ClipData.newRawUri("", one).apply { addItem(ClipData.Item(two)) } }
        }
        assertEquals(listOf(one, two), delivered)
    }

    /** FileProvider keeps the roots it read, folders of one test; other tests need their own. */
    @After
    fun forgetFileProviderRoots() {
        // Reaches FileProvider's private static sCache by reflection and empties it, so the next
        // lookup reads its roots again with this test's folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
    }

    @Test
    fun aPhotoReturnedWithAnEmptyIntentIsDelivered() {
        // Cleared here too, because a test from another class run earlier in the same JVM may have
        // filled the cache.
        forgetFileProviderRoots()
        // Once the camera permission is granted, the chooser carries exactly one initial intent,
        // the camera capture, with its output Uri in EXTRA_OUTPUT.
        shadowOf(App.get()).grantPermissions(Manifest.permission.CAMERA)
        var photo: Uri? = null
        val delivered = pickFiles(arrayOf("image/*")) { chooser ->
            val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
            photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
            // An empty result intent, so the only Uri that can be delivered is the one the client
            // put into EXTRA_OUTPUT.
            Intent()
        }
        assertEquals(listOf(photo!!), delivered)
    }
}
