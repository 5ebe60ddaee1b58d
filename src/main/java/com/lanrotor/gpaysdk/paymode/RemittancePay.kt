/*
 * Shows the corporate remittance account screen from inside the SDK activity. When the view model
 * has no cached account info, it posts the pay id as JSON to the remit endpoint. On success it
 * opens the success screen and stores the result back into the view model. The stored result lets
 * later calls skip the request, and with cached info the same screen opens at once with no network
 * call.
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import com.lanrotor.gpaysdk.R
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.GPayRemitV4Req
import com.lanrotor.gpaysdk.service.models.RemittanceRes
import com.lanrotor.gpaysdk.service.repository.ApiService
import com.lanrotor.gpaysdk.service.repository.api.OrderService
import com.lanrotor.gpaysdk.utils.PayResultCallback
import com.lanrotor.gpaysdk.utils.Utils
import com.lanrotor.gpaysdk.utils.otherwise
import com.lanrotor.gpaysdk.utils.withData
import com.lanrotor.gpaysdk.view.ui.GPayRemittanceSucActivity
import com.lanrotor.gpaysdk.view.ui.GPaySdkActivity
import com.google.gson.Gson

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 对公汇款支付方式
 */
internal class RemittancePay(mGPayData: GPayData, callback: PayResultCallback) : Pay(mGPayData, callback) {

    /**
     * 对公汇款支付实现
     */
    override fun pay(context: Activity) {
        (context as? GPaySdkActivity).withData {
            val activity = this
            // The cached account info picks the branch: null means nothing has been fetched yet
            // for this view model.
            val accountInfo = activity.viewModel?.queryPayInfo?.accountInfo
            when(accountInfo){
                null -> {
                    // The dialog stays up until the observer runs; it is closed before the
                    // response is checked, so it also closes on failure.
                    showLoadingDialog(Utils.getApp().getString(R.string.jumping))
                    // A missing pay id is sent as an empty string rather than stopping the
                    // request.
                    val request = GPayRemitV4Req(gPayData.payId?:"")
                    val body = Gson().toJson(request).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                    ApiService.create(OrderService::class.java)
                            .remit(gPayData.token, body)
                            .observe(context as LifecycleOwner) { apiResponse ->
                                activity.closeLoadingDialog()
                                // A null response, a false succ flag or a null result all fall
                                // through to the network-error toast.
                                if (apiResponse != null && apiResponse.succ && apiResponse.result != null) {
                                    val result: RemittanceRes? = apiResponse.result
                                    result?.apply {
                                        val intent =
                                            Intent(activity, GPayRemittanceSucActivity::class.java)
                                        // The success screen reads the account data from the
                                        // "remittance" extra, the same key the cached branch uses.
                                        intent.putExtra("remittance", result)
                                        (context as GPaySdkActivity).launch.launch(intent)
                                        firstCreate = false
                                        // 缓存汇款账户信息，下次直接展示
                                        activity.viewModel?.queryPayInfo?.accountInfo = result
                                    }
                                } else {
                                    Toast.makeText(activity, Utils.getApp().getString(R.string.network_error), Toast.LENGTH_SHORT).show()
                                }
                            }
                }
                else -> {
                    // Cached branch: reuses the stored account info directly, so the success
                    // screen gets the same object the first fetch saved.
                    val intent = Intent(context, GPayRemittanceSucActivity::class.java)
                    intent.putExtra("remittance", accountInfo)
                    activity.launch.launch(intent)
                }
            }
        }.otherwise {

        }
    }
}
