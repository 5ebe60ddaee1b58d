/*
 * Base activity for cashier screens. onCreate reads the pay request and the queried order from the
 * intent, and other fields are left for subclasses to fill. Results leave through resultForBus,
 * which sets RESULT_OK with a status, a description and a PayResult, then finishes. Pressing back
 * asks for cancel confirmation first.
 */
package com.lanrotor.gpaysdk.view.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.GPayReq
import com.lanrotor.gpaysdk.common.GPaySdkConstants
import com.lanrotor.gpaysdk.service.models.CashierOrderQueryOutMsg
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.view.widgets.GPayCallBackDialog
import com.lanrotor.gpaysdk.viewmodels.MainViewModelWithLiveData

/**
 * 收银台页面基类：持有支付请求、订单信息和 ViewModel，负责把支付结果交回上一页
 */
open class BasePayActivity : BaseActivity() {
    var viewModel: MainViewModelWithLiveData? = null
    var gPayReq: GPayReq? = null
    var queryPayInfo: CashierOrderQueryOutMsg? = null
    var fragment: Fragment? = null
    var needShowPaySucDialog = false
    var retryTimes = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either extra may be missing, which leaves its field null.
        gPayReq = intent.getParcelableExtra(PAY_PARAM)
        queryPayInfo = intent.getParcelableExtra(PAYING_PARAM)
    }

    /**
     * 结束收银台，状态放在 RESULT_GPAY_STAUTS，结果对象放在 RESULT_GPAY_STAUTS_OBJECT
     */
    fun resultForBus(status: String, msg: String?) {
        val intent = Intent()
        intent.putExtra(GPaySdkConstants.RESULT_GPAY_STAUTS, status)
        intent.putExtra(GPaySdkConstants.RESULT_GPAY_STAUTS_DESC, msg)
        intent.putExtra(
            GPaySdkConstants.RESULT_GPAY_STAUTS_OBJECT,
            PayResult.makeResult(viewModel?.currentPayChannel?.value?.payMethodCode, -1, msg ?: status)
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 支付方式返回后弹窗，由用户确认后向服务端查询支付结果（不以客户端结果为准）
     */
    fun showResultTipDialog(resultStatus: String?) {
        needShowPaySucDialog = false
        // Only "pay_fail" picks the failure text. Any other status, null included, shows the
        // confirm text.
        val message = getString(if (resultStatus == "pay_fail") R.string.gpay_pay_fail_tip else R.string.gpay_pay_confirm_tip)
        GPayCallBackDialog(this) {
            // A null or empty payTransactionNo means the order is queried by payId. Otherwise it
            // is queried by the transaction number.
            if (gPayReq?.payTransactionNo.isNullOrEmpty()) {
                viewModel?.queryOrderPayResultByPayId(this)
            } else {
                viewModel?.queryOrderPayResultByTransactionNo(this)
            }
        }.showGPayResultDialog(message, getString(R.string.gpay_pay_done))
    }

    override fun onBackPressed() {
        // Confirming the dialog returns status "pay_cancel" with a null description.
        GPayCallBackDialog(this) { resultForBus("pay_cancel", null) }.showCancelDialog()
    }

    companion object {
        const val PAY_PARAM = "PAY_PARAM"
        const val PAYING_PARAM = "PAYING_PARAM"
    }
}
