/*
 * Keeps only the resultStatus entry from the Alipay SDK's raw result map. A null map or a missing
 * key gives a null status.
 */
package com.lanrotor.gpaysdk.utils;

import java.util.Map;

/**
 * 支付宝 SDK 支付结果
 */
public class AliPayResult {
    private final String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
