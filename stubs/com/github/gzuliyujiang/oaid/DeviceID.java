// Stand-in for Android_CN_OAID (not served): no vendor OAID service on this device, so every OAID request reports an error.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {}

    public static void getOAID(Context context, IGetter getter) {
        if (getter != null) {
            // Fails without asking any vendor service, while the library queries the phone's OAID
            // provider.
            getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
        }
    }
}
