// Stand-in for Android_CN_OAID's identifiers (not served): since Android 10 an app may not read the IMEI, so it is empty, as the library returns it then.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {}

    public static String getIMEI(Context context) {
        return "";
    }
}
