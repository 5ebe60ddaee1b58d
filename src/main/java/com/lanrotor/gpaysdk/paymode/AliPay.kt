/*
 * Runs an Alipay payment for one GPayData order and reports the outcome through the
 * PayResultCallback as a PayResult tagged "ALIPAY". pay first checks that the Alipay app is
 * usable, then takes one of two paths. One path loads the order URL in a GPayWebView whose
 * callback hands a URL to an ACTION_VIEW intent. The other runs the Alipay SDK's PayTask on a
 * worker thread. The SDK result comes back as a Message to AliHandler, whose what value selects
 * parseResult or parseAuthResult, and mHandler is created with the instance, so it already exists
 * when pay starts a worker thread.
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.service.models.AuthResult
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.AliPayResult
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.StrUtil
import com.lanrotor.gpaysdk.view.widgets.GPayWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import java.lang.ref.WeakReference

/**
 * 阿里渠道
 */
class AliPay(mGPayData: GPayData, callback: PayResultCallback) :
    Pay(mGPayData, callback) {

    /**
     * Message what codes: orderPay stamps one of them on the SDK result message, and AliHandler
     * switches on it to choose between the pay parser and the authorization parser.
     */
    companion object {
        /**
         * call alipay sdk pay. 调用SDK支付
         */
        private const val SDK_PAY_FLAG = 1
        private const val SDK_AUTH_FLAG = 2
    }

    /**
     * 按支付方式和渠道选择支付流程
     */
    override fun pay(context: Activity) {
        // An absent or unsupported Alipay app ends the flow at once with pay_fail, before any web
        // view or worker thread is created.
        if (!StrUtil.isAliAppInstalledAndSupported(context)) {
            PayLog.e(GPaySdkConstants.TAG, "请先安装支付宝，再发起支付")
            Toast.makeText(context, "请先安装支付宝，再发起支付", Toast.LENGTH_SHORT).show()
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_fail"))
            return
        }
        // Pre-auth orders use the auth flag, so their result is read by parseAuthResult. Plain
        // Alipay orders on channel "6" or "22" take the H5 web view path. Every other case goes
        // through the SDK with the pay flag.
        if (gPayData.payMethodCode == PayMethodCons.ALIPAY_PRE_AUTH.code) {
            orderPay(context, gPayData.credential?.payData.toString(), SDK_AUTH_FLAG)
        } else if (gPayData.payMethodCode == PayMethodCons.ALIPAY.code) {
            if (GPaySdkConstants.GAPY_ZHAOHANG == gPayData.payChannelId || GPaySdkConstants.GAPY_UNION_PAY == gPayData.payChannelId) {
                orderPayMini(context)
            } else {
                orderPay(context, gPayData.credential?.payData.toString(), SDK_PAY_FLAG)
            }
        } else {
            orderPay(context, gPayData.credential?.payData.toString(), SDK_PAY_FLAG)
        }
    }

    /** 走H5使用Scheme支付 **/
    private fun orderPayMini(context: Activity) {
        // A null credential or payData returns here without calling the callback or showing a
        // toast.
        val payData = gPayData.credential?.payData?.toString() ?: return
        val payWebView = GPayWebView(context)
        // The web view calls back with a URL string, which startAlipayActivity then opens outside
        // the web view.
        payWebView.setCallBack { paymenturl -> // 调取支付宝
            startAlipayActivity(paymenturl, context)
        }
        // payData may arrive wrapped in double quotes, so they are stripped both for the URL check
        // and for the URL that is loaded.
        if (StrUtil.isNotBlank(payData) && StrUtil.isUrl(payData.replace("\"", ""))) {
            val url = payData.replace("\"", "")
            payWebView.loadUrl(url)
            JSHookAop.loadUrl(payWebView, url)
        } else {
            // Blank or non-URL data reports pay_fail, then tells the user the server data could
            // not be parsed.
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_fail"))
            Toast.makeText(context, "服务端返回数据解析异常", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opening the URL only yields "paying", not a final result. Any exception reports pay_fail,
     * and the toast text depends on whether no activity could handle the URL.
     */
    private fun startAlipayActivity(url: String, context: Activity) {
        PayLog.d(GPaySdkConstants.TAG, "==>alipay startUp")
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "paying"))
            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
        } catch (e: Exception) {
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_fail"))
            PayLog.e(e.toString())
            // 防止没有安装的情况
            when (e) {
                is ActivityNotFoundException -> {
                    Toast.makeText(context, "请先在手机上安装支付宝APP", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Toast.makeText(context, "调起支付宝支付失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    private fun orderPay(activity: Activity, orderInfo: String, alFlag: Int = SDK_PAY_FLAG) {
        // PayTask.payV2 runs on this worker thread. Its result map is posted to mHandler with what
        // set to alFlag, so parsing and the callback happen on the handler's thread, not here.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            val msg = mHandler.obtainMessage()
            msg.what = alFlag
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    /**
     * Only a resultStatus equal to "9000" counts as success (pay_finish). Any other value, null
     * included, since TextUtils.equals treats null as unequal, reports pay_fail.
     */
    private fun parseResult(result: Map<String, String>) {
        if (TextUtils.equals(AliPayResult(result).resultStatus, "9000")) {
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_finish"))
        } else {
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_fail"))
        }
    }

    /**
     * Authorization follows the same rule: "9000" maps to pay_auth_ok and anything else to
     * pay_auth_fail.
     */
    private fun parseAuthResult(result: Map<String, String>) {
        if (TextUtils.equals(AuthResult(result, true).resultStatus, "9000")) {
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_auth_ok"))
        } else {
            mCallBack.onPayFinished(PayResult.makeResult("ALIPAY", 0, "pay_auth_fail"))
        }
    }

    private fun qrCodePay(context: Activity, qrCode: String) {}

    /**
     * Handler() binds to the Looper of the thread that constructs AliPay, so SDK results are
     * delivered on that thread.
     */
    private val mHandler: Handler = AliHandler(this)

    /**
     * Holds AliPay only weakly. If it has been collected by the time a message arrives, the result
     * is dropped and no callback fires.
     */
    class AliHandler(pay: AliPay) : Handler() {
        private val mRef: WeakReference<AliPay?> = WeakReference<AliPay?>(pay)
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // A pay result whose obj is not a Map is ignored without any callback.
                    if (msg.obj is Map<*, *>) {
                        val payResult = msg.obj as Map<String, String>
                        val aliPay = mRef.get()
                        aliPay?.parseResult(payResult)
                    }
                }
                SDK_AUTH_FLAG -> {
                    val pay = mRef.get()
                    if (pay != null) {
                        val authResult = msg.obj as Map<String, String>
                        pay.parseAuthResult(authResult)
                    }
                }
            }
        }
    }

}
