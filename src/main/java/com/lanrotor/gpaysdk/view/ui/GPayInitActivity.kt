/*
 * Runs the start of a payment from the GPayReq in its intent. A pre-authorization request asks the
 * server for a freeze order, hands it to a pay mode built by PayFactory, then polls the freeze
 * status. Any other request queries the order status and either finishes at once or launches
 * GPaySdkActivity to do the payment. The caller's IGPayCallback travels through the companion's
 * static map: start stores it before launching, and initIntent reads it back. Each outcome reaches
 * the callback through setCallBack, and the activity then sets RESULT_OK and finishes, via
 * setCurrentResult or onActivityResult.
 */
package com.lanrotor.gpaysdk.view.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.Credential
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPayPreAuthReq
import com.lanrotor.gpaysdk.common.GPayPreAuthResultCheck
import com.lanrotor.gpaysdk.common.GPayReq
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.paymode.PayFactory
import com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg
import com.lanrotor.gpaysdk.service.models.GPayChannel
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.service.models.PreAuthFreezeRes
import com.lanrotor.gpaysdk.service.repository.ApiService
import com.lanrotor.gpaysdk.service.repository.api.OrderService
import com.lanrotor.gpaysdk.utils.IGPayCallback
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.Utils
import com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData
import com.google.gson.Gson

/**
 * Declared open so subclasses can override queryPreAuthResult.
 */
open class GPayInitActivity : BasePayActivity() {
    /**
     * Created with no Looper argument, so it runs posted work on the thread that built the
     * activity. It carries the delayed dialog closing, the delayed results and the one-second
     * pre-auth retries.
     */
    private val handler = Handler()
    /**
     * Stays null unless start registered a callback; every use goes through a safe call, so a null
     * callback turns notifications into no-ops.
     */
    private var callBack: IGPayCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation request must come before super.onCreate, and it is skipped only on API
        // 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        initIntent()
    }

    @Suppress("DEPRECATION")
    private fun initIntent() {
        // The map entry is not removed here, so a recreated screen reads it again; onDestroy
        // removes it once this screen finishes.
        callBack = map[PAY_CALL_BACK_KEY]
        // Without the PAY_PARAM extra neither branch runs, and this method sets no result.
        if (intent.hasExtra(PAY_PARAM)) {
            intent.getParcelableExtra<GPayReq>(PAY_PARAM)?.let {
                if (it.isPreAuth) {
                    loadingPreAuth(it)
                } else {
                    loadingPayInfo(it)
                }
                PayLog.d("f==intent get pay param=%s=>$it")
            } ?: run {
                setCurrentResult(
                    "pay_fail",
                    Utils.getApp()
                        .getString(R.string.order_para_error)
                )
            }
        }
    }

    private fun loadingPreAuth(req: GPayReq) {
        // The channel id is fixed to ALIPAY_PREAUTH and published on the view model as the current
        // pay channel.
        val gpayChannel = GPayChannel(0, "", false, GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id)
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(MainViewModelWithLiveData::class.java)
        viewModel?.currentPayChannel?.value = gpayChannel
        // elapsedRealtime is monotonic, so the measured response time is unaffected by wall-clock
        // changes.
        val currentTime = SystemClock.elapsedRealtime()
        val delayTime = 1000L
        val startText = Utils.getApp()
            .getString(R.string.order_status_start)
        showLoadingDialog(startText, "true")
        val builder = GPayPreAuthReq.Builder()
        // The builder's token is read back below as the first argument to preAuthFreeze.
        builder.setPreAuthNo(req.preAuthNo).setToken(req.token)

        val preAuthFreeze = ApiService.create(OrderService::class.java)
            .preAuthFreeze(builder.token, builder.build())
        preAuthFreeze.observe(this) {
            var delay = 0L
            // For example, a response after 300 ms gives v = 300 < 1000 and a 500 ms delay; one
            // after 1200 ms gives no delay.
            val v = SystemClock.elapsedRealtime() - currentTime
            // keep the loading dialog visible briefly when the response arrives quickly
            delay = if (v < delayTime) {
                500L
            } else {
                0L
            }
            // Four cases end in errorCallback on the ALIPAY_PREAUTH channel: a null response or
            // result, an unsuccessful response, a missing orderInfo, or a pay chain that yields
            // null.
            if (it != null && it.result != null) {
                if (it.succ) {
                    val preAuthFreezeRes: PreAuthFreezeRes? = it.result
                    if (preAuthFreezeRes?.orderInfo != null) {
                        handler.postDelayed({
                            closeLoadingDialog()
                        }, delay)
                        // The orderInfo object is converted with toString and passed as the
                        // credential's second field.
                        val credential = Credential(null, it.result.orderInfo.toString(), null)
                        val data = GPayData(credential, null, PayMethodCons.ALIPAY_PRE_AUTH.code, null, null, null)
                        // If this chain evaluates to null, for instance when createPay returns
                        // null, the elvis branch reports the server message as a failure.
                        PayFactory.createPay(data) {
                            // Here it is the pay mode's result, shadowing the server response.
                            // Only the desc "pay_auth_ok" moves on to polling the freeze status.
                            if (it.desc == "pay_auth_ok") {
                                queryPreAuthResult()
                            } else {
                                setCurrentResult(
                                    "pay_fail",
                                    Utils.getApp()
                                        .getString(R.string.gpay_pre_auth_failure),
                                    GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id
                                )
                            }
                        }?.pay(this@GPayInitActivity)
                            ?: errorCallback(delay, it.message, GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id)
                    } else {
                        errorCallback(delay, it.message, GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id)
                    }
                } else {
                    errorCallback(delay, it.message, GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id)
                }
            } else {
                errorCallback(delay, it?.message, GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id)
            }
        }
    }

    /**
     * Queries the freeze status with the token and preAuthNo of the inherited gPayReq, reopening
     * the loading dialog on every attempt. FREEZED finishes with pay_finish. Any other status
     * retries after one second. A null status or a failed response ends with pay_fail.
     */
    protected open fun queryPreAuthResult() {
        val loadingText = Utils.getApp()
            .getString(R.string.jumping)
        showLoadingDialog(loadingText)
        ApiService.create(OrderService::class.java).preAuthQuery(
            gPayReq?.token,
            GPayPreAuthResultCheck(gPayReq?.preAuthNo)
        ).observe(this@GPayInitActivity, Observer {
            PayLog.d(GPaySdkConstants.TAG, Gson().toJson(it))
            // A failed or empty response ends at once, using the server message or network_error
            // as the text.
            if (it == null || !it.succ || it.result == null) {
                closeLoadingDialog()
                setCurrentResult(
                    "pay_fail",
                    it?.message ?: Utils.getApp()
                        .getString(R.string.network_error),
                    GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id
                )
                return@Observer
            } else {
                // A response that has a result but a null status is treated as a failure.
                if (it.result.status != null) {
                    if (it.result.status == GPaySdkConstants.FreezeStatus.FREEZED) {
                        closeLoadingDialog()
                        setCurrentResult(
                            "pay_finish", Utils.getApp()
                                .getString(R.string.gpay_pre_auth_succes), GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id
                        )
                    } else {
                        // retryTimes is inherited and not reset here. Starting from 0, three
                        // non-frozen answers count 1 and 2, each posting a retry, then 3, which
                        // fails with a null message.
                        retryTimes += 1
                        if (retryTimes == 3) {
                            closeLoadingDialog()
                            setCurrentResult(
                                "pay_fail", null, GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id
                            )
                            return@Observer
                        }
                        handler.postDelayed({
                            queryPreAuthResult()
                        }, 1000)
                    }
                } else {
                    closeLoadingDialog()
                    setCurrentResult(
                        "pay_fail",
                        it.message ?: Utils.getApp().getString(R.string.network_error),
                        GPaySdkConstants.GpayChannelServerId.ALIPAY_PREAUTH.id
                    )
                    return@Observer
                }
            }
        })
    }

    private fun loadingPayInfo(req: GPayReq) {

        val currentTime = SystemClock.elapsedRealtime()
        val delayTime = 1000L
        val startText = Utils.getApp()
            .getString(R.string.order_status_start)
        showLoadingDialog(startText, "true")
        // The token and payId come from the request; the other two arguments are fixed values.
        var orderInfoLiveData = ApiService.create(OrderService::class.java)
            .queryOrderStatusLiveData(req.token, req.payId, "1", GPaySdkConstants.SDK_VERSION)
        orderInfoLiveData.observe(this) {
            var delay = 0L
            val v = SystemClock.elapsedRealtime() - currentTime
            // keep the loading dialog visible briefly when the response arrives quickly
            delay = if (v < delayTime) {
                500L
            } else {
                0L
            }
            if (it != null && it.result != null && it.succ) {
                // A null payStatus skips the status checks and goes straight to jumpPay.
                val payInfo = it.result
                val payStatus = payInfo?.payStatus
                if (payStatus != null) {
                    // contains does a substring test on the literal "2,3", so the statuses "2" and
                    // "3" match. Either match, or hasPayFinish() returning true, finishes as paid.
                    if ("2,3".contains(payStatus) || it.result.hasPayFinish()) {
                        handler.postDelayed({
                            setCurrentResult(
                                "pay_finish", Utils.getApp()
                                    .getString(R.string.order_status_payed)
                            )
                        }, delay)
                    } else {
                        // Status "4" finishes as closed. Every other status goes on to the payment
                        // screen.
                        if ("4".contains(payStatus)) {
                            handler.postDelayed({
                                setCurrentResult(
                                    "pay_fail", Utils.getApp()
                                        .getString(R.string.order_status_close)
                                )
                            }, delay)
                        } else jumpPay(req, it.result, delay)
                    }
                } else jumpPay(req, it.result, delay)
            } else {
                // Passing it?.message explicitly means a null message stays null, because the
                // network_error default applies only when the argument is left out. The channel
                // defaults to -1.
                errorCallback(delay, it?.message)
            }
        }
    }

    private fun errorCallback(
        waitTime: Long,
        msg: String? = Utils.getApp().getString(R.string.network_error),
        channelId: Int? = -1
    ) {
        // The dialog closing and the result are both held back by waitTime, so a fast failure
        // still shows the loading dialog for 500 ms.
        handler.postDelayed({
            closeLoadingDialog()
            setCurrentResult("pay_fail", msg, channelId)
        }, waitTime)
    }

    private fun jumpPay(req: GPayReq?, queryPayInfo: CashierOrderQueryOutMsg, waitTime: Long) {
        val intent = Intent()
        // The payment screen receives the original request, the order query result and the
        // request's style.
        intent.setClassName(this, GPaySdkActivity::class.java.name)
        intent.putExtra(BasePayActivity.PAY_PARAM, req)
        intent.putExtra(PAYING_PARAM, queryPayInfo)
        intent.putExtra(PAY_STYLE, req?.style as Parcelable)
        startActivityForResult(
            intent,
            GPaySdkConstants.REQEUST_CODE
        )
        // The dialog closes right after launching; the payment screen's outcome returns through
        // onActivityResult.
        closeLoadingDialog()
    }

    private fun setCurrentResult(
        gPayStatus: String?,
        msg: String?,
        channelId: Int? = -1
    ) {
        // The PayResult is built with an empty first argument. It goes only to the callback, and
        // the result intent carries just the status string.
        val result = PayResult.makeResult("", channelId, msg)
        val intent = Intent()
        intent.putExtra(GPaySdkConstants.RESULT_GPAY_STAUTS, gPayStatus)
        // A null status sets the result and finishes without notifying the callback.
        gPayStatus?.let { setCallBack(it, result) }
        setResult(
            Activity.RESULT_OK, intent
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the dialog here covers every finish path, including one where a delayed close
        // has not run yet.
        closeLoadingDialog()
        // A newer start may already have put its own callback in the map; that one stays.
        if (isFinishing && map[PAY_CALL_BACK_KEY] === callBack) map.remove(PAY_CALL_BACK_KEY)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        PayLog.d(
            "=====>onResume",
            String.format("=requestCode=%d=resultCode=%d=", requestCode, resultCode)
        )
        try {
            // The child's status and the PayResult stored under RESULT_GPAY_STAUTS_OBJECT are
            // forwarded to the callback. The child's data is then returned unchanged as this
            // activity's result.
            if (data?.hasExtra(GPaySdkConstants.RESULT_GPAY_STAUTS) == true) {
                val gpayStatus =
                    data.getStringExtra(GPaySdkConstants.RESULT_GPAY_STAUTS)
                gpayStatus?.let {
                    setCallBack(it, data.getParcelableExtra(GPaySdkConstants.RESULT_GPAY_STAUTS_OBJECT))
                }
            }
            setResult(Activity.RESULT_OK, data)
        }catch (e: Exception) {
            // An exception is only printed, and finish still runs, so the activity closes whatever
            // the child returned.
            e.printStackTrace()
        }
        finish()
    }

    private fun setCallBack(status: String, payResult: PayResult?) {
        // "pay_success" and "pay_finish" count as success, and "pay_telegraph_success" as a
        // remittance. Any other string, including "pay_fail", reports failure.
        when (status) {
            "pay_success", "pay_finish" -> {
                callBack?.onPaySucceed(payResult)
            }
            "pay_telegraph_success" ->callBack?.onRemittanceSuccess(payResult)
            "pay_cancel" -> callBack?.onPayCanceled(payResult)
            else -> callBack?.onPayFailed(payResult)
        }
    }

    companion object {
        const val PAY_CALL_BACK_KEY = "PayCallBack"
        /**
         * The map is static and uses a single key, so a newer start replaces an earlier callback,
         * which stays referenced until then or until its screen finishes.
         */
        var map: HashMap<String, IGPayCallback> =   HashMap()

        @JvmStatic
        fun start(context: Activity, req: GPayReq, payCallBack: IGPayCallback) {
            val intent = Intent(
                context,
                GPayInitActivity::class.java
            )
            intent.putExtra(PAY_PARAM, req)
            map[PAY_CALL_BACK_KEY] = payCallBack
            context.startActivityForResult(intent, GPaySdkConstants.REQEUST_CODE)
            context.overridePendingTransition(
                R.anim.gpay_anim_activity_silent,
                R.anim.gpay_anim_activity_silent
            )
        }
    }
}
