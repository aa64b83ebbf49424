// Stand-in for Tencent X5's QbSdk (not served): settings are kept; cache clearing goes to the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> tbsSettings = new HashMap<>();

    private QbSdk() {}

    public static synchronized void initTbsSettings(Map<String, Object> settings) {
        tbsSettings.putAll(settings);
    }

    /** Clears the WebView cache and web storage, and cookies when asked. Call on the main thread. */
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        new android.webkit.WebView(context).clearCache(true);
        WebStorage.getInstance().deleteAllData();
        if (isClearCookie) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
