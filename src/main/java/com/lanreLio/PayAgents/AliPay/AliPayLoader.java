/*
 * Starts an app payment. init only checks that the payment SDK's PayTask class is present. pay
 * builds an order string, runs PayTask on a new thread, and maps the returned status to one
 * callback.
 */
package com.lanreLio.PayAgents.AliPay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

public class AliPayLoader {

    public static boolean init(Activity activity) {
        try {
            Class.forName("com.alipay.sdk.app.PayTask");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Pays price (in fen) off the UI thread; the callback runs on the UI thread.
     */
    public static void pay(Activity activity, int payId, int price, String subject, String body,
                           String tradeId, AliPayCallback callback) {
        final String orderInfo;
        try {
            JSONObject content = new JSONObject()
                    .put("out_trade_no", tradeId)
                    .put("total_amount", String.format(Locale.US, "%.2f", price / 100.0))
                    .put("subject", subject)
                    .put("body", body)
                    .put("passback_params", String.valueOf(payId))
                    .put("product_code", "QUICK_MSECURITY_PAY");
            orderInfo = "method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(content.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // This failure callback runs on the caller's thread, before any thread is started.
            callback.onPayFail(e.getMessage());
            return;
        }

        new Thread(() -> {
            // payV2 blocks until the payment flow ends, which is why it runs off the UI thread.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            String memo = result.get("memo");
            activity.runOnUiThread(() -> {
                // Status 9000 maps to success and 6001 to cancel; anything else, including a
                // missing status, counts as a failure.
                if ("9000".equals(status)) {
                    callback.onPaySuccess(memo);
                } else if ("6001".equals(status)) {
                    callback.onPayCancel(memo);
                } else {
                    callback.onPayFail(memo);
                }
            });
        }).start();
    }
}
