// Stand-in for the Honor push SDK's error (not served).
package com.hihonor.push.sdk.common.data;

public class ApiException extends Exception {
    public ApiException(int errorCode, String message) {
        // The code survives only inside the message, while the SDK's exception also exposes it by
        // a getter.
        super(errorCode + ": " + message);
    }
}
