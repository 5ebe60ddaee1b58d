/*
 * Hosts the Flutter UI and links it to native SDKs through method channels registered in
 * configureFlutterEngine. One channel starts SDKs or records privacy consent when Dart asks.
 * Another passes customer service user data to JCSDK, and a third returns the WebView user agent.
 * The car, car share and digital key channels are handed to handler classes, and event channels
 * are set up for the digital key and RPA. onCreate listens for Bluetooth and location provider
 * changes, and destroying the activity ends the whole process.
 */
package com.lanrotor.livan.livan

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Process
import android.webkit.WebSettings
import android.webkit.WebView

import com.lanrotor.livan.livan.callback.CallBackHandler
import com.lanrotor.livan.livan.callback.DKCallBackHandler
import com.lanrotor.livan.livan.callback.DSCallBackHandler
import com.lanrotor.livan.livan.config.Config
import com.lanrotor.livan.livan.digitalKey.BluetoothListenerReceiver
import com.lanrotor.livan.livan.digitalKey.DKMethods
import com.lanrotor.livan.livan.digitalKey.LocationStatusReceiver
import com.lanrotor.livan.livan.digitalKey.RPAMethods
import com.lanrotor.livan.livan.utils.LogUtil
import com.lanrotor.livan.livan.webview.MyWebActivity
import com.norrovia.call.model.JCUserInfo
import com.norrovia.call.other.JCSDK
import com.norrovia.call.other.SDKAPI
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.json.JSONException
import org.json.JSONObject

import kotlin.system.exitProcess

class MainActivity : FlutterActivity() {
    /**
     * These names must match the channel names used on the Dart side, or Dart calls find no
     * handler.
     */
    private val channel_init = "com.init.dev"
    private val channel_customer_service = "com.customer.service"
    private val channel_webview_info = "com.webview.info"
    /**
     * Never assigned in this class, so getWebViewUserAgent returns the system default unless code
     * elsewhere sets it.
     */
    var userAgent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册系统蓝牙状态改变的广播
        val bluetoothStatusReceiver = BluetoothListenerReceiver()
        var intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered in onCreate, before configureFlutterEngine adds the channels. Each receiver
        // is referenced only through this registration.
        registerReceiver(bluetoothStatusReceiver, intentFilter)
        // 注册系统位置状态改变的广播
        val locationStatusReceiver = LocationStatusReceiver()
        var locationIntentFilter = IntentFilter()
        locationIntentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        registerReceiver(locationStatusReceiver, locationIntentFilter)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // 初始化sdk
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channel_init).setMethodCallHandler { call, result ->
            when (call.method) {
                "initEveryOne" -> {
                    //初始化神策SDK、数字钥匙SDK、车机共享SDK
                    LogUtil.d("隐私合规", "initEveryOne 开始初始化过程")
                    // The start-up runs on the main thread in this order. Analytics starts first.
                    // createDkAPI follows and needs App.instance, which App.onCreate has set.
                    // Initialize.initSDK then starts the remaining SDKs, and Dart is answered after it.
                    runOnUiThread {
                        LogUtil.d("隐私合规", "initEveryOne：初始化神策")
                        initSCSDK()
                        App.createDkAPI()
                        Initialize.initSDK(this@MainActivity)
                        result.success(null)
                    }
                }

                "clickInit" -> {
                    //记录用户已同意隐私政策
                    val editor = App.get().getSharedPreferences("key_sp", Context.MODE_PRIVATE).edit()
                    // Consent is stored in the key_sp preferences file. apply updates memory at
                    // once and writes to disk in the background.
                    editor.putBoolean("key_agree_privacy_policy", true)
                    editor.apply()
                    LogUtil.d("隐私合规", "clickInit：开始初始化过程")
                    // This branch only logs and starts no SDK.
                    runOnUiThread {
                        LogUtil.d("隐私合规", "clickInit：初始化云信")
                    }
                    result.success(null)
                }
                "initNorroVia" -> {
                    // Repeats the JCSDK set-up from App.initSDK with the same arguments, whenever
                    // Dart asks for it.
                    JCSDK.getInstance().init(
                        application, Config.norroViaAppKey,
                        Config.norroViaAccessId,
                        "zh_CN",
                        "im.1connect.cn:7070",
                        "http://imapi.1connect.cn",
                        Config.norroViaFromId
                    )
                    JCSDK.getInstance().setDebug(false)
                    result.success(null)
                }
                "webView" -> {
                    // A missing argument becomes an empty string, so MyWebActivity always receives
                    // four non-null values.
                    val url = call.argument<String>("url") ?: ""
                    val title = call.argument<String>("title") ?: ""
                    val aId = call.argument<String>("aId") ?: ""
                    val rId = call.argument<String>("rId") ?: ""
                    MyWebActivity.startActivity(this@MainActivity, url, title, aId, rId)
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }



        //获取 WebView User-agent
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channel_webview_info).setMethodCallHandler { call, result ->
            when (call.method) {
                "userAgent" -> {
                    // Replies at once with either the stored userAgent or the platform default.
                    result.success(getWebViewUserAgent())
                }
                else -> result.notImplemented()
            }
        }

        //客服系统
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channel_customer_service).setMethodCallHandler { call, result ->
            when (call.method) {

                "openCustomerService" -> {
                    // uid is only logged, and startMessage is given just this activity.
                    val uid = call.argument<String>("uid")
                    LogUtil.d("客服", "openCustomerService : $uid")
                    JCSDK.getInstance().startMessage(this@MainActivity)
                    result.success(null)
                }

                "setUserConfig" -> {
                    val nickName = call.argument<String>("nick_name")
                    val headImgurl = call.argument<String>("head_imgurl")
                    val phone = call.argument<String>("phone")
                    val thirdPartyGuestId = call.argument<String>("third_party_guest_id")
                    LogUtil.d("客服", "setUserConfig nickName: $nickName")
                    LogUtil.d("客服", "setUserConfig headImgurl: $headImgurl")
                    LogUtil.d("客服", "setUserConfig phone: $phone")
                    LogUtil.d("客服", "setUserConfig thirdPartyGuestId: $thirdPartyGuestId")
                    // A fresh user record carries the guest id and profile fields into connect.
                    // Result 0 is sent right after connect is called, without waiting for any
                    // outcome.
                    val jcUserInfo = JCUserInfo()
                    jcUserInfo.third_party_guest_id = thirdPartyGuestId
                    jcUserInfo.nick_name = nickName
                    jcUserInfo.head_imgurl = headImgurl
                    jcUserInfo.phone = phone
                    JCSDK.getInstance().connect(jcUserInfo)
                    result.success(0)
                }

                "updateUserConfig" -> {
                    val nickName = call.argument<String>("nick_name")
                    val headImgurl = call.argument<String>("head_imgurl")
                    val phone = call.argument<String>("phone")
                    val jcUserInfo = JCUserInfo()
                    jcUserInfo.nick_name = nickName
                    jcUserInfo.head_imgurl = headImgurl
                    jcUserInfo.phone = phone
                    // Unlike setUserConfig, no guest id is sent. The record instead reuses the id
                    // that SDKAPI currently holds, so it is tied to the user already known there.
                    jcUserInfo.user_id = SDKAPI.getInstance().id
                    JCSDK.getInstance().connect(jcUserInfo)
                    result.success(0)
                }

                else -> result.notImplemented()
            }
        }

        // These three channels delegate to handler classes, and only the digital key handler also
        // receives the messenger.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.car.livan").setMethodCallHandler(
            CallBackHandler()
        )

        //车机共享 相关通道
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.channel.car_share").setMethodCallHandler(
            DSCallBackHandler()
        )

        //数字钥匙 相关通道
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "com.channel.digital_key").setMethodCallHandler(
            DKCallBackHandler(flutterEngine.dartExecutor.binaryMessenger)
        )

        //注册数字钥匙的事件通道
        DKMethods.registerEventChannel(flutterEngine.dartExecutor.binaryMessenger)
        //注册 RPA 的事件通道
        RPAMethods.registerEventChannel(flutterEngine.dartExecutor.binaryMessenger)
    }


    /**
     * 初始化神策埋点sdk
     */
    private fun initSCSDK() {
        // Analytics is set up with its server URL, an auto-track event mask, logging from Config
        // and crash capture. startWithConfigOptions must run before sharedInstance is read below.
        val saConfigOptions = SAConfigOptions("https://analytics.example/sa?project=demoapp")
        // 自动采集事件类型掩码
        saConfigOptions.setAutoTrackEventType(15)
            .enableLog(Config.scLogEnable)
        saConfigOptions.enableTrackAppCrash() //开启 AppCrash 采集
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions)

        // AppName becomes a super property, which is attached to each later tracked event. A JSON
        // failure is only printed, and start-up continues.
        try {
            val properties = JSONObject()
            properties.put("AppName", AppInfoUtils.getAppName(this))
            SensorsDataAPI.sharedInstance().registerSuperProperties(
                properties
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Ending the activity ends the whole process, which takes App and every SDK started in it
        // down too.
        Process.killProcess(Process.myPid())
        exitProcess(0);
        super.onDestroy()
    }

    //获取 WebView User-agent
    private fun getWebViewUserAgent(): String {
        // An empty userAgent counts as unset. With userAgent "", the result is the WebSettings
        // default for this context.
        return if (userAgent.isNotEmpty()) {
            userAgent
        } else {
            WebSettings.getDefaultUserAgent(context)
        }
    }

    private fun destroyWebView(webView: WebView) {
        // The blank page is loaded through both the WebView and JSHookAop. The view is then
        // stopped, its history cleared and its child views removed. destroy comes last because the
        // view cannot be used after it.
        webView.loadUrl("about:blank")
        JSHookAop.loadUrl(webView, "about:blank")
        webView.stopLoading()
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }
}
