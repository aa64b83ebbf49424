// Stand-in for the OPPO (HeyTap) push SDK's result callback (not served).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    /** responseCode 0 is success; registerID is null on failure. */
    void onRegister(int responseCode, String registerID);
}
