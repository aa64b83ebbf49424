// Stand-in for the Huawei push SDK (not served): turning push on fails without HMS Core.
package com.huawei.hms.push;

import android.content.Context;
import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private HmsMessaging() {}

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    /**
     * Fails in every case here, even where HMS Core is installed.
     */
    public Task<Void> turnOnPush() {
        return Task.failed(new Exception("HMS Core is not installed"));
    }
}
