// Stand-in for NetEase WatchMan's token callback (not served).
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
