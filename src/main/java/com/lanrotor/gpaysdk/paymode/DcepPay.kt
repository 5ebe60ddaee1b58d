package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.ThreadUtils
import com.lanrotor.gpaysdk.utils.Utils
import com.lanrotor.gpaysdk.view.ui.BasePayActivity
import com.lanrotor.gpaysdk.view.widgets.GPayCallBackDialog

import java.net.URISyntaxException
import java.net.URLEncoder

class DcepPay(mGPayData: GPayData, callback: PayResultCallback) :
    Pay(mGPayData, callback) {
    override fun pay(context: Activity) {
        // 数字货币
        val streamPayData = gPayData.credential?.payData
        if (streamPayData != null) {
            startPay(context, streamPayData)
        } else {
            ThreadUtils.runOnUiThreadDelayed(
                    {
                        mCallBack.onPayFinished(
                                PayResult.makeResult(
                                        PayMethodCons.DCEP.name,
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
     * context must be a BasePayActivity whenever no app can handle the link, because the
     * ActivityNotFoundException branch casts it for the dialog.
     */
    private fun startPay(context: Activity, streamPayData: String) {
        val intent = Intent("android.intent.action.VIEW")

        try {
            intent.data = Uri.parse(generateUrl(streamPayData))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            mCallBack.onPayFinished(
                    PayResult.makeResult(
                            PayMethodCons.DCEP.name,
                            0,
                            "paying"
                    )
            )
            PayLog.d(GPaySdkConstants.TAG, "======>start intent = $intent")
        } catch (e: ActivityNotFoundException) {
            // The dialog's action opens the download page in a browser and then reports pay_fail
            // on the UI thread 1000 ms later.
            GPayCallBackDialog(context as BasePayActivity) {
                val uri = Uri.parse("https://pilot.app.ecny.pbcdci.cn/download/index.html")
                val downloadIntent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(downloadIntent)
                ThreadUtils.runOnUiThreadDelayed({
                    mCallBack.onPayFinished(
                            PayResult.makeResult(
                                    PayMethodCons.DCEP.name,
                                    0,
                                    "pay_fail"
                            )
                    )
                }, 1000)
            }.showNoTargetAppDialog()
        } catch (e1: URISyntaxException) {
            // pay_fail is reported at once here, without the 1000 ms delay used on the other
            // failure paths.
            mCallBack.onPayFinished(
                    PayResult.makeResult(
                            PayMethodCons.DCEP.name,
                            0,
                            "pay_fail"
                    )
            )
            PayLog.e(e1.toString())
        }
    }

    private fun generateUrl(streamPayData: String): String {
        val urlContext = "dcep://uniwallet/unipay?sourceApplication=" +
                URLEncoder.encode("shopapp://pay/cashier", "UTF-8") + "&" + streamPayData
        PayLog.d(GPaySdkConstants.TAG, "======>url = $urlContext")
        return urlContext
    }

    /**
     * Opens url with a plain VIEW intent. A null or empty url returns silently. Any launch error
     * is logged rather than thrown, so the caller gets no signal of failure.
     */
    fun openUri(activity: Activity, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } catch (e: Exception) {
            PayLog.e(
                    GPaySdkConstants.TAG,
                    "找不到目标页面"
            )
        }
    }


    /**
     * 查询数字人民币app是否安装
     */
    private fun isAppInstalled(): Boolean {
        val packageName = "cn.gov.pbc.dcep"
        var installed = false
        val packageManager = Utils.getApp().packageManager
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // leaves installed false. An app that is present but disabled also counts as not
            // installed.
            val packageInfo = packageManager.getApplicationInfo(packageName, 0)
            installed = packageInfo.enabled
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return installed
    }
}
