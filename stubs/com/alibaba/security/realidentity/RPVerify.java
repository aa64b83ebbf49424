// Stand-in for Aliyun RPVerify real-person verification (not served): init only; no verification can run here.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    private RPVerify() {}

    /**
     * Empty here, while the SDK sets itself up on init.
     */
    public static void init(Context context) {}
}
