// Stand-in for the Xiaomi push SDK (not served): the push server is not here, so registration never completes.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {}

    public static void registerPush(Context context, String appId, String appKey) {}

    /** No push notifications were ever shown, so there is nothing to clear. */
    public static void clearNotification(Context context) {}
}
