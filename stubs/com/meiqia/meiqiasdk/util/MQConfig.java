// Stand-in for the Meiqia customer-service SDK (not served): its server is not here, so init fails.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    /** Error code for "service not reachable". */
    static final int NOT_REACHABLE = -1;

    private MQConfig() {}

    /**
     * Fails at once on the calling thread, whereas the SDK initialises over the network and
     * reports onSuccess with a client id.
     */
    public static void init(Context context, String appKey, OnInitCallback callback) {
        if (callback != null) {
            callback.onFailure(NOT_REACHABLE, "Meiqia service not reachable");
        }
    }
}
