/*
 * Called with the PayResult when a single payment method finishes.
 */
package com.lanrotor.gpaysdk.utils;

import com.lanrotor.gpaysdk.service.models.PayResult;

/**
 * 单个支付方式的结果回调
 */
public interface PayResultCallback {
    void onPayFinished(PayResult payResult);
}
