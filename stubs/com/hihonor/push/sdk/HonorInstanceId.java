// Stand-in for the Honor push SDK (not served): no Honor push service here, so no token.
package com.hihonor.push.sdk;

import android.content.Context;
import com.hihonor.push.sdk.common.data.ApiException;

public class HonorInstanceId {
    private HonorInstanceId() {}

    public static HonorInstanceId getInstance(Context context) {
        return new HonorInstanceId();
    }

    /** Throws as the SDK does on a phone without the Honor push service. */
    public String getPushToken() throws ApiException {
        throw new ApiException(HonorMessaging.NOT_SUPPORTED, "push service not supported on this device");
    }
}
