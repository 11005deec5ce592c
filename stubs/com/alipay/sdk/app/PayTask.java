// Stand-in for Alipay's payment (the SDK's PayTask, which can't run under Robolectric): it comes
// first on the test class path. It records the order and answers unpaid ("4000") unless a test sets
// resultStatus ("9000" paid, "6001" cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static String resultStatus = "4000";
    public static String lastOrder;

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with no payment screen, unlike Alipay's PayTask.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrder = orderInfo;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "status " + resultStatus);
        return result;
    }
}
