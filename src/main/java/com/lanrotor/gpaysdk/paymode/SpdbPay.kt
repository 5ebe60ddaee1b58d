/*
 * Hands the payment to an external banking app by opening the credential's pay data as a URI with
 * an ACTION_VIEW intent. Without pay data it reports pay_fail one second later on the UI thread.
 * Once the activity starts it reports paying at once. If no app can handle the URI, a toast asks
 * for the bank app and it reports pay_fail.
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
 * 浦发支付方式
 *
 */
internal class SpdbPay(mGPayData: GPayData, callback: PayResultCallback) : Pay(mGPayData, callback) {
    /**
     * 浦发支付方式实现
     */
    override fun pay(context: Activity) {
        val payData = gPayData.credential?.payData
        payData?.let { startPay(context,it)} ?: ThreadUtils.runOnUiThreadDelayed({
            mCallBack.onPayFinished(PayResult.makeResult(PayMethodCons.SPDBCIB.name, 0, "pay_fail"))
        }, 1000L)
    }

    private fun startPay(context: Activity, payData: String){
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.data = Uri.parse(generateUrl())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // paying is reported as soon as startActivity returns, before the bank app has done
            // anything.
            mCallBack.onPayFinished(PayResult.makeResult(PayMethodCons.SPDBCIB.name, 0, "paying"))
            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "请安装浦发银行APP，再发起支付", Toast.LENGTH_SHORT).show()
            mCallBack.onPayFinished(PayResult.makeResult(PayMethodCons.SPDBCIB.name, 0, "pay_fail"))
        } catch (e: URISyntaxException) {
            mCallBack.onPayFinished(PayResult.makeResult(PayMethodCons.SPDBCIB.name, 0, "pay_fail"))
            PayLog.e(e.toString())
        }
    }

    /**
     * The raw pay data is used unchanged as the URL, or an empty string when the credential or its
     * pay data is null.
     */
    private fun generateUrl(): String {
        return gPayData.credential?.payData ?: ""
    }
}
