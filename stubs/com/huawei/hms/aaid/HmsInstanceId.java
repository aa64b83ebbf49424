// Stand-in for the Huawei push SDK (not served): no HMS Core here, so no token is issued.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {}

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Throws as the SDK does on a phone without HMS Core. */
    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("HMS Core is not installed");
    }
}
