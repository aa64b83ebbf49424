// Stand-in for the Tencent IM SDK (not served): offline push has no service here; calls are recorded and succeed.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private boolean inBackground;
    private int backgroundUnreadCount;

    V2TIMOfflinePushManager() {
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        synchronized (this) {
            inBackground = true;
            backgroundUnreadCount = unreadCount;
        }
        V2TIMManager.succeed(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        synchronized (this) {
            inBackground = false;
        }
        V2TIMManager.succeed(callback);
    }
}
