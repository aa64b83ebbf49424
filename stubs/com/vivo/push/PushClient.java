// Stand-in for the vivo push SDK (not served): turning push on reports that the system does not support it.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** vivo's state code for "system not supported". */
    static final int STATE_NOT_SUPPORTED = 101;

    private PushClient() {}

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public void initialize() {}

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            // Called before turnOnPush returns; vivo's SDK answers later, asynchronously.
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    /** No registration, so no id. */
    public String getRegId() {
        return null;
    }
}
