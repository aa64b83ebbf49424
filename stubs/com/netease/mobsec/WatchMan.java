// Stand-in for NetEase WatchMan (not served): its service is not here, so init and tokens report failure.
package com.netease.mobsec;

import android.content.Context;

public class WatchMan {
    /** Error code for "service not available". */
    static final int NOT_AVAILABLE = -1;

    private WatchMan() {}

    public static void init(Context context, String productId, WatchManConf conf, InitCallback callback) {
        if (callback != null) {
            callback.onResult(NOT_AVAILABLE, "WatchMan service not available");
        }
    }

    /** No token: the callback gets an error code and null. */
    public static void getTokenAsync(int timeout, GetTokenCallback callback) {
        if (callback != null) {
            callback.onResult(NOT_AVAILABLE, "WatchMan service not available", null);
        }
    }

    public static void setSeniorCollectStatus(boolean enabled) {}
}
