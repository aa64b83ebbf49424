// Stand-in for Bugly crash reporting (ships a native library): keeps the report details set; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static final Map<String, Object> info = new HashMap<>();

    private CrashReport() {}

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        // Only the app id is kept, and the debug flag and strategy are ignored, while the library
        // also installs its crash handlers at this call.
        info.put("appId", appId);
    }

    public static synchronized void setDeviceId(Context context, String deviceId) {
        info.put("deviceId", deviceId);
    }

    public static synchronized void setDeviceModel(Context context, String deviceModel) {
        info.put("deviceModel", deviceModel);
    }

    public static synchronized void setAppChannel(Context context, String channel) {
        info.put("appChannel", channel);
    }

    public static synchronized void setAppVersion(Context context, String version) {
        info.put("appVersion", version);
    }

    public static synchronized void setAppPackage(Context context, String packageName) {
        info.put("appPackage", packageName);
    }

    public static synchronized void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        info.put("isDevelopmentDevice", isDevelopmentDevice);
    }

    public static synchronized void setUserId(String userId) {
        info.put("userId", userId);
    }

    public static class UserStrategy {
        private long appReportDelay;

        public UserStrategy(Context context) {}

        public void setAppReportDelay(long delayMillis) {
            this.appReportDelay = delayMillis;
        }
    }
}
