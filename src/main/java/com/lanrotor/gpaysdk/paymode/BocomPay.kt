/*
 * Pays through the bank's mobile app by appending the credential's payData as a token to a fixed
 * deep-link prefix and opening it with ACTION_VIEW. The result is reported as a PayResult named
 * after PayMethodCons.BCM. pay only proceeds when payData is non-null; otherwise pay_fail is sent
 * one second later on the UI thread through ThreadUtils. When no app handles the deep link, a
 * toast is shown and a download page is opened before a delayed pay_fail.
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
 * 交行
 */
class BocomPay(mGPayData: GPayData, callback: PayResultCallback) :
    Pay(mGPayData, callback) {


    override fun pay(context: Activity) {
        val payData = gPayData.credential?.payData
        if (null != payData) {
            startPay(context, payData)
        } else {
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                mCallBack.onPayFinished(
                    PayResult.makeResult(
                        PayMethodCons.BCM.name,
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
            // The URI is the fixed prefix plus credential.payData; generateUrl does not read the
            // payData argument it is given.
            intent.data = Uri.parse(generateUrl(payData))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // Reported at once, as soon as startActivity returns. This is an in-progress "paying"
            // state, not a final result.
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.BCM.name,
                    0,
                    "paying"
                )
            )
            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
        } catch (e: ActivityNotFoundException) {
            // The bank app is missing, so the user is asked to install it and sent to its download
            // page. pay_fail then follows one second later.
            Toast.makeText(context, "请安装交通银行APP，再发起支付", Toast.LENGTH_SHORT).show()
            val uri =
                Uri.parse("https://download1.bankcomm.com/mobs6-inner/offline/downloadApp/DA0/NDA0002.html")

            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            ThreadUtils.runOnUiThreadDelayed(Runnable {
                mCallBack.onPayFinished(
                    PayResult.makeResult(
                        PayMethodCons.BCM.name,
                        0,
                        "pay_fail"
                    )
                )
            }, 1000)
        } catch (e: URISyntaxException) {
            // A syntax error reports pay_fail immediately and logs the exception, with no toast.
            mCallBack.onPayFinished(
                PayResult.makeResult(
                    PayMethodCons.BCM.name,
                    0,
                    "pay_fail"
                )
            )
            PayLog.e(e.toString())
        }
    }

    /**
     * payData is appended as-is, with no encoding, so it must already be valid inside the query
     * part of this deep link.
     */
    private fun generateUrl(payData: String?): String? {
        return "bocom://https://wap.95559.com.cn/mobs/main.html#public/index/index?flag=bocom_home_page_nph0001_update&&https%3A%2F%2Fmbank.95559.com.cn%3A8888%2Fmobs6%2Ftransfer%2FTRA%2FNTRAA01.html%3Fsource%3Djeb%26tokenId%3D" +
                gPayData.credential?.payData
    }

}
