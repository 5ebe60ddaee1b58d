/*
 * Opens the credential's payData as a URI for the bank app and reports the result as a PayResult
 * named after PayMethodCons.CIB. When payData is null, pay sends pay_fail one second later through
 * ThreadUtils on the UI thread. Otherwise startPay fires an ACTION_VIEW intent in a new task.
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.ThreadUtils
import java.net.URISyntaxException

/**
 * 兴业
 */
class CIBPay(mGPayData: GPayData, callback: PayResultCallback) :
    Pay(mGPayData, callback) {

    override fun pay(context: Activity) {
        val payData = gPayData.credential?.payData
        if (null != payData) {
            startPay(context, payData)
        } else {
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                mCallBack.onPayFinished(
                    PayResult.makeResult(
                        PayMethodCons.CIB.name,
                        0,
                        "pay_fail"
                    )
                )
            }, 1000)
        }
    }

    private fun startPay(context: Activity, payData: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            // generateUrl reads payData from gPayData directly, so the startPay argument is not
            // used.
            intent.data = Uri.parse(generateUrl())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Sent synchronously right after startActivity returns, marking the payment as in
            // progress rather than finished.
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.CIB.name,
                    0,
                    "paying"
                )
            )
            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "请安装兴业APP，再发起支付", Toast.LENGTH_SHORT).show()
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.CIB.name,
                    0,
                    "pay_fail"
                )
            )
        } catch (e: URISyntaxException) {
            // A syntax error reports pay_fail immediately and logs the exception.
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.CIB.name,
                    0,
                    "pay_fail"
                )
            )
            PayLog.e(e.toString())
        }
    }

    /**
     * Falls back to an empty string when credential or payData is null. pay only calls startPay
     * after checking payData is non-null, so that path normally gets the real value.
     */
    private fun generateUrl(): String {
        return gPayData.credential?.payData ?: ""
    }

}
