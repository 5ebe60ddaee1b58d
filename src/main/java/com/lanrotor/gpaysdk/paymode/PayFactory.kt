/*
 * Maps a payment method code to the Pay subclass that handles it, passing the same GPayData and
 * callback into the new object. The when has no else branch, so any code not listed yields null,
 * and callers must check for null before calling pay(). The three ALIPAY codes all produce AliPay,
 * and the code remains available in payData.
 */
package com.lanrotor.gpaysdk.paymode

import com.lanrotor.gpaysdk.common.GPayData
import com.lanrotor.gpaysdk.common.PayMethodCons
import com.lanrotor.gpaysdk.utils.PayResultCallback

/**
 * Pay的工厂类
 * 根据支付方式编码返回对应的Pay对象
 */
object PayFactory {

    /**
     * A new Pay instance is built on every call, and nothing is cached between calls.
     */
    fun createPay(payData: GPayData, callback: PayResultCallback): Pay? {
        var ret: Pay? = null
        when (payData.payMethodCode) {
            PayMethodCons.WXPAY.code -> {
                ret = WXPay(payData, callback)
            }
            PayMethodCons.ALIPAY.code,
            PayMethodCons.ALIPAY_PRE_AUTH.code,
            PayMethodCons.ALIPAY_INSTALLMENT.code -> {
                ret = AliPay(payData, callback)
            }
            PayMethodCons.REMITTANCE.code -> {
                ret = RemittancePay(payData, callback)
            }
            PayMethodCons.POS.code -> {
                ret = PosPay(payData, callback)
            }
            PayMethodCons.DCEP.code -> {
                ret = DcepPay(payData, callback)
            }
            PayMethodCons.BCM.code -> {
                ret = BocomPay(payData, callback)
            }
            PayMethodCons.CMB.code -> {
                ret = CmbPay(payData, callback)
            }
            PayMethodCons.CMBC.code -> {
                ret = CmbcPay(payData, callback)
            }
            PayMethodCons.CIB.code -> {
                ret = CIBPay(payData, callback)
            }
            PayMethodCons.SPDBCIB.code -> {
                ret = SpdbPay(payData, callback)
            }
        }

        return ret
    }

}
