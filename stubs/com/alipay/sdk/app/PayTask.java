// Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), not the real thing. There is no wallet
// behind it, so it never reports a payment: an order string without the fields a real order carries gets
// resultStatus 4000 (order error), any other order 6001 (user left without paying). It never answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean wellFormed = orderInfo != null && (orderInfo.contains("app_id=") || orderInfo.contains("biz_content="));
        result.put("resultStatus", wellFormed ? "6001" : "4000");
        result.put("memo", wellFormed ? "user cancelled (no wallet in this build)" : "malformed order string");
        result.put("result", "");
        return result;
    }
}
