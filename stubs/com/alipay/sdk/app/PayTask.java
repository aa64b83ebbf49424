// Stand-in for the Alipay SDK (not served): no payment is made; the cashier answers "cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {}

    /** Map of resultStatus, result and memo, as the SDK returns. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Returns at once without any cashier, whereas the SDK blocks until the user pays or
        // leaves.
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
