/*
 * pay ignores both the activity and gPayData. It at once reports result code 0 with the message
 * paying, under the POS method name, through the callback.
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.service.models.PayResult
import com.lanrotor.gpaysdk.utils.PayResultCallback

/**
 * 银联POS：线下刷卡，客户端只报“支付中”，结果以服务端查询为准
 */
internal class PosPay(gPayData: GPayData, callback: PayResultCallback) : Pay(gPayData, callback) {
    override fun pay(context: Activity) {
        mCallBack.onPayFinished(PayResult.makeResult(PayMethodCons.POS.name, 0, "paying"))
    }
}
