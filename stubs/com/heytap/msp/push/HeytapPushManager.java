// Stand-in for the OPPO (HeyTap) push SDK (not served): no HeyTap push service on this device.
package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Result code for a device without the push service. */
    static final int SERVICE_NOT_SUPPORTED = -2;

    private HeytapPushManager() {}

    /**
     * Empty here, while the SDK sets itself up.
     */
    public static void init(Context context, boolean debug) {}

    /** Registration fails: the callback gets an error code and no register id. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(SERVICE_NOT_SUPPORTED, null);
        }
    }

    /** No push notifications were ever shown, so there is nothing to clear. */
    public static void clearNotifications() {}
}
