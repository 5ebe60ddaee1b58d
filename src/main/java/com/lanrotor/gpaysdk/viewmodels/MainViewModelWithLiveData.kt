/*
 * Holds the state of a payment cashier screen and polls the server for the result of a payment.
 * gPayReq and queryPayInfo are set from outside. initPayChannelAndOrderData then turns the queried
 * cashier data into payChannelList and into the payOrder amount and limits, using filterPayMethods
 * to map server method codes to channels. That mapping can also switch on the Alipay instalment
 * flag that the same init step reads afterwards. Both polling methods share retryQueryTimes and
 * re-query every 500 ms until a final state or the retry cap is reached. They report through
 * activity.resultForBus or through needRefreshAmount.
 */
package com.lanrotor.gpaysdk.viewmodels

import android.os.Handler
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.GPayReq
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg
import com.lanrotor.gpaysdk.service.models.GPayChannel
import com.lanrotor.gpaysdk.service.models.GPayOrderInfo
import com.lanrotor.gpaysdk.service.models.PayMethod
import com.lanrotor.gpaysdk.service.repository.ApiService
import com.lanrotor.gpaysdk.service.repository.api.OrderService
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.utils.Utils
import com.lanrotor.gpaysdk.view.ui.BasePayActivity
import com.google.gson.Gson

open class MainViewModelWithLiveData : ViewModel() {
    private var owner: LifecycleOwner? = null
    @JvmField
    var payStyle: PayStyle? = null//支付样式
    /**
     * Shared by both polling methods: it goes up on every response, and most final outcomes set it
     * back to 0 so the next poll starts fresh.
     */
    var retryQueryTimes: Int = 0//重试查询次数
    var payOrder: ObservableField<GPayOrderInfo> = ObservableField()//支付订单信息
    var gpayAlipayInstallShow: ObservableInt = ObservableInt(View.GONE)//是否显示支付宝分期支付
    @JvmField
    var currentPayChannel: MutableLiveData<GPayChannel> = MutableLiveData()//当前选择的支付方式
    var payChannelList: MutableList<GPayChannel> = mutableListOf()//当前收银台支持的支付方式
    @JvmField
    var gPayReq: GPayReq? = null
    @JvmField
    var queryPayInfo: CashierOrderQueryOutMsg? = null
    /**
     * Set to true when the remaining amount changed and payOrder was updated, and to false when
     * polling stops with no change or the request fails.
     */
    var needRefreshAmount: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Because the counter is raised before this cap is checked, a value of 3 allows at most three
     * responses in one polling run before it gives up.
     */
    var retryQueryTotalTimes: Int = 3
    fun attach(owner: LifecycleOwner) {
        this.owner = owner
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Does nothing unless both gPayReq and queryPayInfo are set. In that case the previous list
     * and amounts stay as they were.
     */
    fun initPayChannelAndOrderData() {
        if (queryPayInfo != null && gPayReq != null) {
            // Clearing first keeps repeated calls from stacking duplicate channels.
            payChannelList.clear()
            // This must run before the instalment check below, because filterPayMethods may set
            // gPayReq.supportAlipayInstallment when it meets an ALIPAY_INSTALLMENT code.
            payChannelList.addAll(getPayChannelData())
            // 1. 初始化收银台信息
            queryPayInfo?.also {
                // 1.1 收银台产品服务名
                val gPayOrderInfo = GPayOrderInfo()
                gPayOrderInfo.biztypeName = it.bizTypeName
                // 1.2 待支付金额
                gPayOrderInfo.orderAmount = it.nonPayAmount.toDouble() / 100
                //1.3 限额信息
                it.cashierDeskConfig?.apply {
                    limitConfig?.apply {
                        minLimit?.also {
                            // The limits use the same cents-to-units scaling: a minLimit of 100
                            // becomes a limitAmount of 1.0.
                            gPayOrderInfo.limitAmount = it.toDouble() / 100
                        }
                        maxLimit?.also {
                            gPayOrderInfo.oneMaxAmount = it.toDouble() / 100
                        }
                    }
                }
                payOrder.set(gPayOrderInfo)
            }
            // In this style the instalment prompt is hidden and no instalment channel is added,
            // even when instalments are offered.
            if (payStyle == PayStyle.THFLEASH_LIGHT) {
                //支付宝分期底部提醒语
                gpayAlipayInstallShow.set(View.GONE)
            } else {
                //支付宝分期
                if (gPayReq!!.supportAlipayInstallment && queryPayInfo!!.installments != null) {
                    // The instalment channel is appended after the regular channels, so it is
                    // always listed last.
                    payChannelList.add(GPaySdkConstants.getALiInstallmentsChanel(queryPayInfo!!.installments))
                    //支付宝分期底部提醒语
                    gpayAlipayInstallShow.set(View.VISIBLE)
                }
            }
        }
    }

    //获取渠道支付方式
    private fun getPayChannelData(): MutableList<GPayChannel> {
        // Returns a new list, which is empty when queryPayInfo or its payMethods is null.
        var gPayChannelData = mutableListOf<GPayChannel>()
        //支付方式
        queryPayInfo?.payMethods?.also {
            filterPayMethods(it, gPayChannelData)
        }
        return gPayChannelData
    }

    //获取其他渠道支付方式
    fun getOtherPayChannelData(): MutableList<GPayChannel> {
        var gPayChannelData = mutableListOf<GPayChannel>()
        queryPayInfo?.otherPayMethods?.also {
            filterPayMethods(it, gPayChannelData)
        }
        return gPayChannelData
    }

    //支付方式解析
    private fun filterPayMethods(
        it: List<PayMethod>,
        gPayChannelData: MutableList<GPayChannel>
    ) {
        // Channels are added in server order. Codes that match no branch are skipped, and a code
        // that repeats produces a repeated channel.
        if (it.isNotEmpty()) {
            it.forEach { method ->
                when (method.payMethodCode) {
                    PayMethodCons.WXPAY.code -> {
                        gPayChannelData.add(GPaySdkConstants.getWxChanel(method.payMethodName))

                    }
                    PayMethodCons.ALIPAY.code -> {
                        gPayChannelData.add(GPaySdkConstants.getAliChanel(method.payMethodName))
                    }
                    // This code adds no channel itself. It only sets the flag that
                    // initPayChannelAndOrderData uses to append the instalment channel later.
                    PayMethodCons.ALIPAY_INSTALLMENT.code -> {
                        gPayReq?.supportAlipayInstallment = true
                    }
                    PayMethodCons.REMITTANCE.code -> {
                        gPayChannelData.add(
                            GPaySdkConstants.getRemittanceChannel(
                                method.payMethodName
                            )
                        )
                    }
                    PayMethodCons.POS.code -> {
                        gPayChannelData.add(GPaySdkConstants.getPosChannel(method.payMethodName))
                    }//银联支付
                    PayMethodCons.DCEP.code -> {
                        gPayChannelData.add(GPaySdkConstants.getDcepChannel(method.payMethodName))
                    }//数字人民币
                    PayMethodCons.BCM.code -> {
                        gPayChannelData.add(GPaySdkConstants.getBcmChannel(method.payMethodName))
                    }//交通银行数字人民币
                    PayMethodCons.CMB.code -> {
                        gPayChannelData.add(GPaySdkConstants.getCMBChannel(method.payMethodName))
                    }//招商银行数字人民币
                    PayMethodCons.CMBC.code -> {
                        gPayChannelData.add(GPaySdkConstants.getCMBCChannel(method.payMethodName))
                    }//民生银行数字人民币
                    PayMethodCons.CIB.code -> {
                        gPayChannelData.add(GPaySdkConstants.getCIB(method.payMethodName))
                    }//兴业银行
                    PayMethodCons.SPDBCIB.code -> {
                        gPayChannelData.add(GPaySdkConstants.getSpdbChannel(method.payMethodName))
                    }//浦发银行
                }
            }
        }
    }

    /**
     * 用payTransactionNo查询支付结果
     */
    open fun queryOrderPayResultByTransactionNo(activity: BasePayActivity) {
        // gPayReq must be set, because it is dereferenced with !!. Each call, including each
        // retry, sets up a new LiveData observation tied to the activity's lifecycle.
        activity.showLoadingDialog(Utils.getApp().getString(R.string.jumping))
        val service = ApiService.create(OrderService::class.java)
        service.queryOrderPayStatusLiveData(
            gPayReq!!.token,
            gPayReq!!.payTransactionNo
        )
            .observe(activity, Observer {
                PayLog.d(Gson().toJson(it))
                // Example with a cap of 3: PAYING on responses 1 and 2 schedules another query,
                // and PAYING on response 3 ends the run as pay_fail.
                retryQueryTimes++
                when {
                    // Only a successful response that carries a result is checked for status. Any
                    // other response is treated as a failure.
                    it?.succ == true && it.result != null -> {
                        val queryOrderPayOutMsg: CashierOrderQueryOutMsg? = it.result
                        when (queryOrderPayOutMsg?.status) {
                            "PAYING" -> {  //支付中
                                if (retryQueryTimes >= retryQueryTotalTimes) {
                                    // 查询超过重试次数 表示支付失败
                                    activity.closeLoadingDialog()
                                    retryQueryTimes = 0
                                    activity.resultForBus("pay_fail", null)
                                } else
                                //异步延迟500ms 再次查询
                                    Handler().postDelayed({
                                        queryOrderPayResultByTransactionNo(activity)
                                    }, 500)
                            }
                            "SUCCEED" -> {
                                retryQueryTimes = 0
                                activity.closeLoadingDialog()
                                activity.resultForBus("pay_finish", null)
                            }
                            else -> {
                                // Any status other than PAYING or SUCCEED, including a null
                                // status, ends the run as a failure.
                                retryQueryTimes = 0
                                activity.closeLoadingDialog()
                                activity.resultForBus("pay_fail", null)
                            }
                        }
                    }
                    else -> {
                        retryQueryTimes = 0
                        activity.closeLoadingDialog()
                        // A null response is reported with the generic network error string.
                        // Otherwise the server's own message is passed on.
                        activity.resultForBus("pay_fail", if (it == null) Utils.getApp().getString(R.string.network_error) else it.message)
                    }
                }
            })
    }


    /**
     * 查询订单支付金额，如果金额是0 代表支付成功
     */
    fun queryOrderPayResultByPayId(activity: BasePayActivity) {
        // Polls the remaining amount and compares it with the amount currently shown. The retry
        // cap is checked before the amount, so the response that reaches the cap is not examined
        // and only sets needRefreshAmount to false.
        activity.showLoadingDialog()
        val service = ApiService.create(OrderService::class.java)
        service.queryOrderPayAmount(gPayReq?.token, gPayReq?.payId).observe(activity, Observer {
            PayLog.d(Gson().toJson(it))
            retryQueryTimes++
            when {
                it?.succ == true && it.result != null -> {
                    if (retryQueryTimes >= retryQueryTotalTimes) {
                        retryQueryTimes = 0
                        activity.closeLoadingDialog()
                        //刷新支付金额，更新界面
                        needRefreshAmount.value = false
                    } else {
                        val orderAmount = payOrder.get()?.orderAmount
                        // Converts cents to units in the same way as initPayChannelAndOrderData,
                        // so identical cent values give equal doubles for the comparison below.
                        val nonPayAmount = it.result?.nonPayAmount?.toDouble()?.div(100)//待支付金额
                        // If either amount is null, none of the branches below runs and no further
                        // query is scheduled.
                        if (orderAmount != null && nonPayAmount != null) {
                            when {
                                nonPayAmount == 0.0 -> {//订单支付完成
                                    retryQueryTimes = 0
                                    activity.closeLoadingDialog()
                                    activity.resultForBus("pay_finish", null)
                                }
                                // A negative remaining amount means more was paid than was owed.
                                // It is still reported as finished, but with an overpayment
                                // message.
                                nonPayAmount < 0.0 -> {
                                    retryQueryTimes = 0
                                    activity.closeLoadingDialog()
                                    activity.resultForBus("pay_finish", activity.getString(R.string.gpay_pay_overall))
                                    //  说明订单的已支付金额大于总金额。
                                }
                                //如果订单的待支付金额没变，继续查询
                                orderAmount == nonPayAmount -> {
                                        Handler().postDelayed({
                                            queryOrderPayResultByPayId(activity)
                                        }, 500)
                                    }
                                //如果订单的待支付金额有变化，更新界面上待支付金额。
                                else -> {
                                    retryQueryTimes = 0
                                    activity.closeLoadingDialog()
                                    // This changes the object inside the ObservableField without
                                    // calling set, so observers of payOrder are not notified. The
                                    // screen relies on needRefreshAmount instead.
                                    payOrder.get()?.orderAmount = nonPayAmount
                                    // The raw cent value is kept in queryPayInfo so that its
                                    // amount matches the one now shown.
                                    queryPayInfo?.nonPayAmount = it.result?.nonPayAmount
                                    //刷新支付金额，更新界面
                                    needRefreshAmount.value = true
                                }
                            }
                        }
                    }
                }
                else -> {
                    retryQueryTimes = 0
                    activity.closeLoadingDialog()
                    //刷新支付金额，更新界面
                    needRefreshAmount.value = false
                }
            }
        })
    }
}
