// Stand-in for the Honor push SDK (not served): turning push on fails without the Honor push service.
package com.hihonor.push.sdk;

import android.content.Context;
import com.hihonor.push.sdk.common.data.ApiException;
import com.hihonor.push.sdk.tasks.Task;

public class HonorMessaging {
    static final int NOT_SUPPORTED = -1;

    private HonorMessaging() {}

    public static HonorMessaging getInstance(Context context) {
        return new HonorMessaging();
    }

    public Task<Void> turnOnPush() {
        // Always fails without looking for the service, while the SDK turns push on where the
        // Honor service exists.
        return Task.failed(new ApiException(NOT_SUPPORTED, "push service not supported on this device"));
    }
}
