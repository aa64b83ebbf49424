// Stand-in for the Alipay SDK (not served): no authorization is given; the answer is "cancelled" (6001).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {}

    /** Map of resultStatus, result and memo, as the SDK returns. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Answers "cancelled" without contacting Alipay, while the SDK opens its authorization
        // page.
        return PayTask.cancelled();
    }
}
