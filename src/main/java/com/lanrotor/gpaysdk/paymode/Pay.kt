/*
 * Payment methods take the pay data and a result callback at construction and implement
 * pay(activity).
 */
package com.lanrotor.gpaysdk.paymode

import android.app.Activity
import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.utils.PayResultCallback

/**
 * 支付方式基类：持有下单返回的支付数据和结果回调
 */
abstract class Pay(val gPayData: GPayData, val mCallBack: PayResultCallback) {
    abstract fun pay(context: Activity)
}
