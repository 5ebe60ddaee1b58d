/*
 * Starts a payment by opening the credential's payData as a URI in whatever app handles it, and
 * reports the outcome as a PayResult named after PayMethodCons.CMB. pay checks that payData
 * exists, and startPay launches the ACTION_VIEW intent in a new task. Each outcome is reported
 * once through mCallBack, most of them after a one-second delay on the UI thread through
 * ThreadUtils.
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.ThreadUtils
import java.net.URISyntaxException

class CmbPay(mGPayData: GPayData, callback: PayResultCallback) :
    Pay(mGPayData, callback) {


    override fun pay(context: Activity) {
        val payData = gPayData.credential?.payData
        if (null != payData) {
            startPay(context, payData)
        } else {
            // Missing payData reports pay_fail after a 1000 ms delay rather than at once.
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                mCallBack.onPayFinished(
                    PayResult.makeResult(
                        PayMethodCons.CMB.name,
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
            // generateUrl returns credential.payData itself, so the URI is the server data
            // unchanged.
            intent.data = Uri.parse(generateUrl(payData))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Success here only means the handling app was started, so the callback reports
            // "paying" one second later.
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                mCallBack.onPayFinished(
                    PayResult.makeResult(
                        PayMethodCons.CMB.name,
                        0,
                        "paying"
                    )
                )
            }, 1000)
            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the URI, pay_fail is reported after the same one-second
            // delay.
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                mCallBack.onPayFinished(
                    PayResult.makeResult(
                        PayMethodCons.CMB.name,
                        0,
                        "pay_fail"
                    )
                )
            }, 1000)
        } catch (e: URISyntaxException) {
            // This branch reports pay_fail immediately, unlike the delayed outcomes, and then logs
            // the exception.
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.CMB.name,
                    0,
                    "pay_fail"
                )
            )
            PayLog.e(e.toString())
        }
    }

    /**
     * Reads credential.payData again instead of its argument, and returns null if credential or
     * payData is null.
     */
    private fun generateUrl(payData: String?): String? {
        return gPayData.credential?.payData

    }

}
