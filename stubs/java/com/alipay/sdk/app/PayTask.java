/*
 * Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (com.alipay.sdk:alipaysdk-android). The served SDK, with no
 * Alipay app installed, sends the order to Alipay's live gateway and log server (and, once the gateway answers, blocks
 * in its H5 cashier waiting for an Activity that never runs here), so it cannot answer here on its own. Only what the app
 * calls: PayTask(Activity) and payV2(orderInfo, showPayLoading).
 *
 * Billing: it answers unpaid, as the SDK does when the merchant leaves the cashier without paying (resultStatus 6001),
 * unless a test sets answerPaid = true, which makes it answer paid (resultStatus 9000). The binding itself is made by
 * the backend when the payment platform notifies it (stubs/server: /pay/notify), never by this class.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test switch: true makes payV2 answer paid (9000). Only a test sets it; unset, every payment stays unpaid. */
    public static volatile boolean answerPaid;

    /** The order string of the last payV2 call. */
    public static volatile String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays the order; answers the SDK's result map: resultStatus, result, memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
