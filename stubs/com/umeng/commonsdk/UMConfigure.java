// Stand-in for the Umeng common SDK (not served): the UMID comes from Umeng's server, which is not here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private UMConfigure() {}

    /** null, as before the SDK has obtained a UMID. */
    public static String getUMIDString(Context context) {
        return null;
    }
}
