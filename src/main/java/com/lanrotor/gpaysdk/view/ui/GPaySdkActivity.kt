/*
 * Runs the cashier checkout screen. onCreate puts one payment fragment in place, based on payStyle
 * and queryPayInfo, gives the view model the same request data and registers a result launcher for
 * the POS screen. orderPay pays with the view model's current channel: remittance and POS take
 * their own paths, and every other method posts a JSON request and hands the returned GPayData to
 * PayFactory. Results arrive through the PayFactory callback, the launcher callback or onResume,
 * and filterShowPaySucDialog then either queries the order again or shows the result dialog. The
 * needShowPaySucDialog flag links these paths and is kept in the saved instance state.
 */
package com.lanrotor.gpaysdk.view.ui

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.Credential
import com.lanrotor.gpaysdk.common.GPayAuthV4Req
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.common.PayStyle
import com.lanrotor.gpaysdk.databinding.ActGpaySdkBinding
import com.lanrotor.gpaysdk.paymode.PayFactory
import com.lanrotor.gpaysdk.service.models.OrderRemitInfo
import com.lanrotor.gpaysdk.service.repository.ApiService
import com.lanrotor.gpaysdk.service.repository.api.OrderService
import com.lanrotor.gpaysdk.utils.PayLog
import com.lanrotor.gpaysdk.view.ui.fragment.CommonPayFrag
import com.lanrotor.gpaysdk.view.ui.fragment.FlashPayFrag
import com.lanrotor.gpaysdk.view.ui.fragment.MultiPayFrag
import com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 收银台支付主流程activity
 */
class GPaySdkActivity : BasePayActivity() {

    lateinit var mBinding: ActGpaySdkBinding
    lateinit var launch: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_gpay_sdk)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // activity is active.
        mBinding.lifecycleOwner = this

        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(MainViewModelWithLiveData::class.java)
        val payFrag = getPayFragment()
        // getPayFragment returns null only when queryPayInfo is null and fragment was never set;
        // then "pay_fail" is posted through resultForBus, but the rest of onCreate still runs.
        payFrag?.let { addPayFragment(it) } ?: resultForBus("pay_fail", null)

        viewModel?.attach(this)
        viewModel?.payStyle = payStyle
        viewModel?.gPayReq = gPayReq
        viewModel?.queryPayInfo = queryPayInfo
        // payStyle, gPayReq and queryPayInfo are assigned to the view model before
        // initPayChannelAndOrderData is called.
        viewModel?.initPayChannelAndOrderData()

        // registerForActivityResult has to be called before the activity reaches STARTED, which
        // holds when it is called from onCreate.
        initLaunch()
    }

    /**
     * 提前注册startActivityForResult
     */
    private fun initLaunch() {
        launch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                closeLoadingDialog()
                // Runs for any result code. It queries the order by pay id first and only then
                // stores any OrderRemitInfo from the returned intent on queryPayInfo.
                viewModel?.queryOrderPayResultByPayId(this)
                result.data?.let { it ->
                    it.getParcelableExtra<OrderRemitInfo>(GPaySdkConstants.RESULT_GPAY_REMITTANCE)
                        ?.let { remittance ->
                            viewModel?.queryPayInfo?.orderRemitInfo = remittance
                        }
                }
            }
    }

    /**
     * 获取支付fragment
     */
    private fun getPayFragment(): Fragment? {
        queryPayInfo?.let {
            // THFLEASH_LIGHT gives FlashPayFrag. LIGHT or BLUE gives MultiPayFrag only when
            // morePay equals the MULTI_PAY code, and CommonPayFrag otherwise. Every other style
            // gives CommonPayFrag.
            val frag = when {
                payStyle == PayStyle.THFLEASH_LIGHT -> FlashPayFrag()
                payStyle == PayStyle.LIGHT || payStyle == PayStyle.BLUE -> {
                    when (it.morePay != null
                            && it.morePay == GPaySdkConstants.MorePayStatus.MULTI_PAY.code) {
                        true -> MultiPayFrag()
                        else -> CommonPayFrag()
                    }
                }
                else -> CommonPayFrag()
            }
            // Stored in fragment, which getPayAmount and filterShowPaySucDialog check for
            // MultiPayFrag.
            fragment = frag
        }
        // When queryPayInfo is null, this returns whatever fragment already held.
        return fragment
    }

    private fun addPayFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_frg, fragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        PayLog.d("onResume")
        // Handles a payment that reported "paying" in doPayFactory once the user comes back to
        // this screen.
        if (needShowPaySucDialog) {
            filterShowPaySucDialog(null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under "loadingflag". onRestoreInstanceState runs before onResume, so the restored
        // value is in place when onResume checks it.
        outState.putBoolean("loadingflag", needShowPaySucDialog)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        needShowPaySucDialog = savedInstanceState.getBoolean("loadingflag")
    }

    override fun onDestroy() {
        super.onDestroy()
        closeLoadingDialog()
    }

    override fun finish() {
        super.finish()
        // Applied after finish so that the close animation is used for this exit.
        overridePendingTransition(R.anim.gpay_anim_activity_silent, R.anim.gpay_anim_activity_close)
    }

    /**
     * 订单支付
     */
    fun orderPay() {
        // Does nothing if no channel is selected. The loading dialog is shown on every branch,
        // including remittance and POS, and for POS the launcher callback closes it.
        viewModel?.currentPayChannel?.value?.let {
            //支付中
            showLoadingDialog()
            var stageIndex = ""
            // Only Alipay installment sends a stage, taken from the installment at
            // selectedInstallment. Every other method sends an empty string.
            if (it.payMethodCode == PayMethodCons.ALIPAY_INSTALLMENT.code) {
                val installment =
                    viewModel?.queryPayInfo?.installments?.get(it.selectedInstallment)
                PayLog.d("${installment}")
                stageIndex = installment?.stage.toString()
            }
            val payMethodCode = viewModel?.currentPayChannel?.value?.payMethodCode
            if (payMethodCode == PayMethodCons.REMITTANCE.code) {
                doRemittancePay()
                return
            }

            if (it.payMethodCode == PayMethodCons.POS.code) {
                doPosPay()
                return
            }

            // A WebView is created here only to read the default user agent string, which goes
            // with the request.
            val userAgent = WebView(this).settings.userAgentString
            // A missing payId is sent as an empty string. The amount comes from getPayAmount, and
            // the return URL is fixed.
            val orderPayChannelInfoReq = GPayAuthV4Req(
                gPayReq?.payId ?: "",
                it.payMethodCode,
                stageIndex,
                getPayAmount(),
                "exampleapp://pay/cashier"
            )
            val json = Gson().toJson(orderPayChannelInfoReq)
            val requestBody =
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The observer is tied to this activity's lifecycle. Each orderPay call registers a
            // new one.
            ApiService.create(OrderService::class.java).getOrderPayChannelPayInfoLiveData(
                gPayReq?.token, userAgent, requestBody
            )
                .observe(this) { orderPayRecordOutMsg ->
                    PayLog.d(GPaySdkConstants.TAG, Gson().toJson(orderPayRecordOutMsg))
                    if (orderPayRecordOutMsg.succ && orderPayRecordOutMsg.result != null) {
                        val payData = orderPayRecordOutMsg.result
                        // The transaction number kept on gPayReq later decides whether
                        // filterShowPaySucDialog queries by transaction number or by pay id.
                        gPayReq?.payTransactionNo = payData?.payTransactionNo
                        closeLoadingDialog()
                        doPayFactory(payData)
                    } else {
                        closeLoadingDialog()
                        Toast.makeText(
                            this,
                            orderPayRecordOutMsg.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
    }

    /**
     * 获取支付金额 默认全部支付
     */
    private fun getPayAmount(): String {
        // Example: in MultiPayFrag with WXPAY selected, the amount the fragment returns in fen is
        // sent as a string. With any other method, or outside MultiPayFrag, the full nonPayAmount
        // is sent, or an empty string when queryPayInfo is null.
        if (fragment is MultiPayFrag) {
            return when (viewModel?.currentPayChannel?.value?.payMethodCode) {
                PayMethodCons.ALIPAY.code, PayMethodCons.WXPAY.code, PayMethodCons.DCEP.code -> {
                    (fragment as MultiPayFrag).getAmountMoneyByFen().toString()
                }
                else -> {
                    queryPayInfo?.nonPayAmount ?: ""
                }
            }
        }
        return queryPayInfo?.nonPayAmount ?: ""
    }

    /**
     * 处理支付
     */
    private fun doPayFactory(payData: GPayData) {
        // If createPay returns null, nothing is paid. Methods outside the seven listed codes pass
        // their desc straight to filterShowPaySucDialog. For the seven listed codes, a desc of
        // "paying" only sets the flag so that onResume handles the result, and any other desc is
        // handled at once. Example: ALIPAY returning "paying" sets needShowPaySucDialog to true.
        PayFactory.createPay(payData) { payResult ->
            if (
                PayMethodCons.WXPAY.code != payData.payMethodCode
                && PayMethodCons.ALIPAY.code != payData.payMethodCode
                && PayMethodCons.DCEP.code != payData.payMethodCode
                && PayMethodCons.BCM.code != payData.payMethodCode
                && PayMethodCons.CMBC.code != payData.payMethodCode
                && PayMethodCons.CIB.code != payData.payMethodCode
                && PayMethodCons.SPDBCIB.code != payData.payMethodCode
            ) {
                filterShowPaySucDialog(payResult.desc)
            } else if ("paying" == payResult.desc) {
                // 支付中不做结果处理，回到当前页面在onResume的时候弹窗
                needShowPaySucDialog = true
            } else {
                filterShowPaySucDialog(payResult.desc)
            }
        }?.pay(this)
    }

    /**
     * POS付
     */
    private fun doPosPay() {
        viewModel?.queryPayInfo?.let {
            // The order and payer details go to the POS QR code screen, and its result comes back
            // to the callback registered in initLaunch. Nothing happens if queryPayInfo is null.
            val posIntent = Intent(this, GPayPosQrCodeActivity::class.java).apply {
                putExtra("mer_order_id", it.merOrderId)
                putExtra("pay_id", it.payId)
                putExtra("pay_info", it.payInfo)
                putExtra("carOwnerName", it.carOwnerName)
            }
            launch.launch(posIntent)
        }
    }

    /**
     * 汇款付
     */
    private fun doRemittancePay() {
        // Remittance builds its GPayData locally, with an empty credential and no server request.
        // Its callback is empty, so no result is handled here.
        val credential = Credential(null, "", null)
        val payMethodCode = PayMethodCons.REMITTANCE.code
        val payId = viewModel?.queryPayInfo?.payId
        val token = viewModel?.gPayReq?.token
        PayFactory.createPay(
            GPayData(
                credential,
                payMethodCode = payMethodCode,
                payId = payId,
                token = token
            )
        ) { }?.pay(this)
    }

    /**
     * 过滤是否弹结果弹窗
     */
    private fun filterShowPaySucDialog(resultStatus: String?) {
        // On a multi-pay step that is not the last one, the order is queried again instead of
        // showing a dialog, and the flag is cleared. gPayReq!! throws if gPayReq is null.
        if (fragment is MultiPayFrag && !(fragment as MultiPayFrag).isLastPay()) {
            val payTransactionNo = gPayReq!!.payTransactionNo
            if (payTransactionNo.isNullOrEmpty()) {
                viewModel?.queryOrderPayResultByPayId(this)
            } else {
                viewModel?.queryOrderPayResultByTransactionNo(this)
            }
            needShowPaySucDialog = false
            return
        }
        // In every other case the result dialog is shown, and the flag is left unchanged.
        showResultTipDialog(resultStatus)
    }

}
