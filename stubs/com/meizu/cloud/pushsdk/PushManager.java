// Stand-in for the Meizu push SDK (not served): no Meizu push service here, so registration never completes.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private PushManager() {}

    public static void register(Context context, String appId, String appKey) {}

    /** No push notifications were ever shown, so there is nothing to clear. */
    public static void clearNotification(Context context) {}
}
