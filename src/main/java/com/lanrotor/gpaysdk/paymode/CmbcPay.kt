package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.service.models.CmbcData
import com.lanrotor.gpaysdk.service.models.CmbcReq
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.ScreenUtil
import com.lanrotor.gpaysdk.utils.StrUtil
import com.lanrotor.gpaysdk.utils.ThreadUtils
import com.lanrotor.gpaysdk.view.ui.BasePayActivity
import com.lanrotor.gpaysdk.view.widgets.GPayCallBackDialog
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.io.IOException
import java.net.URISyntaxException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CmbcPay(mGPayData: GPayData, callback: PayResultCallback) :
    Pay(mGPayData, callback) {

    /**
     * Shared OkHttp client, used only by postWithOkHttp(). It retries failed connections, and its
     * connect, read and write timeouts are each 10 * 1000 ms, which is 10 s.
     */
    private val client = OkHttpClient.Builder()
        .retryOnConnectionFailure(true)
        .connectTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
        .writeTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
        .build()

    /**
     * With pay data present this goes straight to startPay(). Without it, the failure result is
     * posted to the UI thread 1000 ms later instead of being reported synchronously.
     */
    override fun pay(context: Activity) {
        // 民生
        val streamPayData = gPayData.credential?.payData
        if (streamPayData != null) {
            startPay(context, streamPayData)
        } else {
            ThreadUtils.runOnUiThreadDelayed(
                {
                    mCallBack.onPayFinished(
                        PayResult.makeResult(
                            PayMethodCons.CMBC.name,
                            0,
                            "pay_fail"
                        )
                    )
                },
                1000
            )
        }
    }

    /**
     * The pay data is parsed as CmbcReq only to decide whether to continue. The parsed object is
     * not passed on, and postInHiddenWebView() receives the raw string. If parsing gives null,
     * pay_fail is reported at once and postInHiddenWebView() is not started. The WebView created
     * here is used only to log the default user-agent string.
     */
    private fun startPay(context: Activity, streamPayData: String) {
        val mWebView = WebView(context)
        PayLog.d("userAgent==" + mWebView.getSettings().userAgentString)
        val cmbcReq: CmbcReq? = getCmbcReq(streamPayData)
        if (cmbcReq != null) {
            postInHiddenWebView(context, streamPayData)
        } else {
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.CMBC.name,
                    0,
                    "pay_fail"
                )
            )
        }
    }

    /**
     * A null input returns null. Otherwise it returns whatever StrUtil.getPayData gives for
     * CmbcReq, which startPay() uses as its go/no-go signal.
     */
    private fun getCmbcReq(streamPayData: String?): CmbcReq? {
        if (streamPayData != null) {
            return StrUtil.getPayData(CmbcReq::class.java, streamPayData)
        }
        return null
    }

    /**
     * Picks the form's POST target. It parses the pay data as CmbcData and returns its url field.
     * A null input, a failed parse or a null field falls back to the fixed endpoint.
     * postInHiddenWebView() writes whatever is returned verbatim into the script text.
     */
    private fun generateUrl(streamPayData: String?): String? {
        if (streamPayData != null) {
            val cmbcData: CmbcData? = StrUtil.getPayData(
                CmbcData::class.java, streamPayData
            )
            cmbcData?.url?.let { return it }
        }
        return "https://epay.cmbc.com.cn/appweb/unitypay/unityPayReq.do"
    }

    /**
     * Posts a single form field named context, taken from cmbcReq, to a fixed endpoint. The
     * User-Agent header is the default user-agent string of a new WebView. It then opens the URL
     * of the final response in a viewer app. cmbcReq and its context must be non-null, because the
     * !! throws otherwise.
     */
    private fun postWithOkHttp(context: Activity, cmbcReq: CmbcReq?) {
        val formBody = FormBody.Builder(Charset.forName("UTF-8"))
            .add("context", cmbcReq?.context!!)
            .build()

        val request: Request = Request.Builder()
            .url("https://wxpay.cmbc.com.cn/mobilePlatform/unitypay/unityPayReq.do")
            .addHeader(
                "User-Agent",
                WebView(context).getSettings().getUserAgentString()
            )
            .post(formBody)
            .build()
        // enqueue runs the call off the main thread. Both callbacks therefore switch to the UI
        // thread through runOnUiThreadDelayed before they report a result or start activities.
        client.newCall(request).enqueue(object : Callback {
            // Any I/O failure, such as a refused connection or one of the 10 s timeouts, reports
            // pay_fail after 1000 ms.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                ThreadUtils.runOnUiThreadDelayed(
                    {
                        mCallBack.onPayFinished(
                            PayResult.makeResult(
                                PayMethodCons.CMBC.name,
                                0,
                                "pay_fail"
                            )
                        )
                    },
                    1000
                )
            }

            // response.request is the request that produced this response. After OkHttp follows
            // redirects, its URL is therefore the last hop, not the posted endpoint, and that URL
            // is the one opened. The status code and the body are not examined.
            override fun onResponse(call: Call, response: Response) {
                PayLog.d(response.request.url.toString())
                ThreadUtils.runOnUiThreadDelayed(
                    {
                        val intent = Intent("android.intent.action.VIEW")

                        try {
                            intent.data = Uri.parse(response.request.url.toString())
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                            // paying is reported as soon as startActivity returns, before the
                            // external app has done anything.
                            mCallBack.onPayFinished(
                                PayResult.makeResult(
                                    PayMethodCons.CMBC.name,
                                    0,
                                    "paying"
                                )
                            )
                            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
                        } catch (e1: ActivityNotFoundException) {
                            // context must be a BasePayActivity here, or the cast throws
                            // ClassCastException. The dialog's action opens the download page in a
                            // browser and reports pay_fail 1000 ms later.
                            GPayCallBackDialog(
                                context as BasePayActivity
                            ) {
                                val uri = Uri.parse("https://pilot.app.ecny.pbcdci.cn/download/index.html")
                                val downloadIntent = Intent("android.intent.action.VIEW", uri)
                                context.startActivity(downloadIntent)
                                ThreadUtils.runOnUiThreadDelayed(
                                    {
                                        mCallBack.onPayFinished(
                                            PayResult.makeResult(
                                                PayMethodCons.CMBC.name,
                                                0,
                                                "pay_fail"
                                            )
                                        )
                                    },
                                    1000
                                )
                            }.showNoTargetAppDialog()
                        } catch (e1: URISyntaxException) {
                            // This path reports pay_fail at once, without the 1000 ms delay used
                            // on the other failure paths.
                            mCallBack.onPayFinished(
                                PayResult.makeResult(
                                    PayMethodCons.CMBC.name,
                                    0,
                                    "pay_fail"
                                )
                            )
                            PayLog.e(e1.toString())
                        }
                    },
                    1000
                )
            }
        })
    }

    /**
     * Loads a javascript: URL into a fresh WebView. The script defines my_post(), which builds a
     * POST form with one hidden input per own property of params and submits it. streamPayData is
     * inlined as params, so it must be a JavaScript object literal. For example, {"a":"1"} yields
     * one input named a with value 1. The WebView is never attached to a layout, and paying is
     * reported right after loading, without waiting for the page.
     */
    private fun postInWebView(context: Activity, streamPayData: String) {
        val mWebView = WebView(context)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.useWideViewPort = true
        val script = "JavaScript:function my_post(path, params) {" +
                "var method = \"POST\";\n" +
                "                var form = document.createElement(\"form\");\n" +
                "                form.setAttribute(\"method\", method);\n" +
                "                form.setAttribute(\"action\", path);\n" +
                "                for(var key in params){\n" +
                "                    if (params.hasOwnProperty(key)) {\n" +
                "                        var hiddenFild = document.createElement(\"input\");\n" +
                "                        hiddenFild.setAttribute(\"type\", \"hidden\");\n" +
                "                        hiddenFild.setAttribute(\"name\", key);\n" +
                "                        hiddenFild.setAttribute(\"value\", params[key]);\n" +
                "                    }\n" +
                "                    form.appendChild(hiddenFild);\n" +
                "                }\n" +
                "                document.body.appendChild(form);\n" +
                "                form.submit();" +
                "}\nmy_post(\"https://wxpay.cmbc.com.cn/mobilePlatform/unitypay/unityPayReq.do\", $streamPayData);"
        // Each URL load in this class is paired with a JSHookAop.loadUrl call on the same WebView
        // and URL.
        mWebView.loadUrl(script)
        JSHookAop.loadUrl(mWebView, script)
        mCallBack.onPayFinished(
            PayResult.makeResult(
                PayMethodCons.CMBC.name,
                0,
                "paying"
            )
        )
    }

    // 在页面外的 WebView 中以表单 POST 提交支付数据，再拦截跳转手机银行的链接
    private fun postInHiddenWebView(context: Activity, streamPayData: String) {
        // The WebView sits inside its own FrameLayout so that the container's padding can move it.
        // JavaScript must be on for the injected form script to run.
        val mWebView = WebView(context)
        val container = FrameLayout(context)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.useWideViewPort = true
        // Every navigation is checked. A URL without the android_schema marker is loaded again in
        // this same view, so the form post and its redirects stay inside the hidden WebView. A URL
        // carrying the marker ends the flow by launching the app link.
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                if (!url.contains("android_schema=cmbc://center.mbank")) {
                    view?.loadUrl(url)
                    view?.let { JSHookAop.loadUrl(it, url) }
                } else {
                    // 截取手机银行的跳转链接
                    val start = url.indexOf("cmbc://center.mbank")
                    if (start > -1) {
                        try {
                            val schemaParam = url.substring(start)
                            // 还原URL
                            val mySchemaParam = URLDecoder.decode(schemaParam) // 系统提供的方法解码
                            // 启动手机银行进行支付
                            val mintent = Intent()
                            mintent.data = Uri.parse(mySchemaParam)
                            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // This runs inside the WebView callback on the UI thread, so paying is
                            // reported directly, with no thread switch or delay.
                            context.startActivity(mintent)
                            mCallBack.onPayFinished(
                                PayResult.makeResult(
                                    PayMethodCons.CMBC.name,
                                    0,
                                    "paying"
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles the link. pay_fail is reported at once, and
                            // a toast asks the user to install the bank app.
                            e.printStackTrace()
                            mCallBack.onPayFinished(
                                PayResult.makeResult(
                                    PayMethodCons.CMBC.name,
                                    0,
                                    "pay_fail"
                                )
                            )
                            Toast.makeText(context, "请先安装民生银行，再发起支付", Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            // Any other error, such as a malformed percent escape that makes
                            // URLDecoder throw, also reports pay_fail, but without the toast.
                            e.printStackTrace()
                            mCallBack.onPayFinished(
                                PayResult.makeResult(
                                    PayMethodCons.CMBC.name,
                                    0,
                                    "pay_fail"
                                )
                            )
                        }
                    }
                }
                // The URL was loaded above or handed to the bank app, so the WebView must not load
                // it again itself.
                return true
            }
        }
        container.addView(mWebView)

        // rootView is the activity's android.R.id.content. Because of the ?. the container is not
        // added when the lookup returns null.
        val rootView = context.findViewById<ViewGroup>(android.R.id.content)
        rootView?.addView(container)

        // The form action comes from the pay data itself, and the same string is inlined below as
        // the params object. The pay data must therefore be a JavaScript object literal that also
        // parses as CmbcData.
        val url = generateUrl(streamPayData)
        val script = "JavaScript:function my_post(path, params) {" +
                "var method = \"POST\";\n" +
                "                var form = document.createElement(\"form\");\n" +
                "                form.setAttribute(\"method\", method);\n" +
                "                form.setAttribute(\"action\", path);\n" +
                "                for(var key in params){\n" +
                "                    if (params.hasOwnProperty(key)) {\n" +
                "                        var hiddenFild = document.createElement(\"input\");\n" +
                "                        hiddenFild.setAttribute(\"type\", \"hidden\");\n" +
                "                        hiddenFild.setAttribute(\"name\", key);\n" +
                "                        hiddenFild.setAttribute(\"value\", params[key]);\n" +
                "                    }\n" +
                "                    form.appendChild(hiddenFild);\n" +
                "                }\n" +
                "                document.body.appendChild(form);\n" +
                "                form.submit();" +
                "}\nmy_post(\"$url\", $streamPayData);"
        mWebView.loadUrl(script)
        JSHookAop.loadUrl(mWebView, script)
        // A left padding equal to the screen width moves the WebView past the right edge of the
        // screen. The page stays out of sight while it keeps loading and navigating.
        container.setPadding(ScreenUtil.getScreenWidth(context), container.paddingTop, container.paddingRight, container.paddingBottom)
    }
}
