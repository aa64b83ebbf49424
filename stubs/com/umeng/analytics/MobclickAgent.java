// Stand-in for Umeng analytics (not served): page and session events are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {}

    public static void onPageStart(String viewName) {}

    public static void onPageEnd(String viewName) {}

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}
}
