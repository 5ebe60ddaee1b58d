/*
 * Receives the cashier's outcome as success, failure or cancel. onRemittanceSuccess reports
 * through onPaySucceed unless an implementation overrides it.
 */
package com.lanrotor.gpaysdk.utils;

import com.lanrotor.gpaysdk.service.models.PayResult;

/**
 * 收银台支付结果回调
 */
public interface IGPayCallback {
    void onPaySucceed(PayResult result);

    void onPayFailed(PayResult result);

    void onPayCanceled(PayResult result);

    /**
     * 对公汇款提交成功，默认按支付成功处理
     */
    default void onRemittanceSuccess(PayResult result) {
        onPaySucceed(result);
    }
}
