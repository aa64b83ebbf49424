// Stand-in for FaceUnity's FURenderManager (not served): registration (the licence is refused) and log levels.
package com.faceunity.core.faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;
import com.faceunity.wrapper.faceunity;

public final class FURenderManager {
    /** The library's code for a failed licence check. */
    public static final int OPERATE_FAILED_AUTH = 10000;
    public static final int OPERATE_SUCCESS_AUTH = 200;

    private static FULogger.LogLevel kitLogLevel;
    private static FULogger.LogLevel coreLogLevel;

    private FURenderManager() {
    }

    public static void registerFURender(Context context, byte[] auth, OperateCallback callback) {
        // fuSetup here always returns 0, so this always ends in onFail, whereas the library calls
        // onSuccess for a valid licence.
        if (faceunity.fuSetup(new byte[0], auth) == 0) {
            callback.onFail(OPERATE_FAILED_AUTH, "setup failed");
        } else {
            callback.onSuccess(OPERATE_SUCCESS_AUTH, "setup success");
        }
    }

    public static void setKitLogLevel(FULogger.LogLevel level) {
        // Only stored, while the library applies the level to its logging.
        kitLogLevel = level;
    }

    public static void setCoreLogLevel(FULogger.LogLevel level) {
        coreLogLevel = level;
    }
}
