// Stand-in for FaceUnity's native wrapper (not served): no engine here, so the licence is refused.
package com.faceunity.wrapper;

import java.io.File;
import java.io.IOException;

public final class faceunity {
    /** This stand-in's system-error code for a refused licence. */
    public static final int ERROR_AUTH_REFUSED = 1;

    private static int systemError = 0;

    private faceunity() {
    }

    /** Checks the licence: always refused here. Returns 0 on failure, as the library does. */
    public static int fuSetup(byte[] v3, byte[] authPack) {
        // Both arrays are ignored, while the library checks authPack against its licence.
        systemError = ERROR_AUTH_REFUSED;
        return 0;
    }

    public static int fuGetSystemError() {
        return systemError;
    }

    /** Opens the engine's log file; nothing writes to it here. Returns 0 on success. */
    public static int fuOpenFileLog(String path, int maxSize, int maxFiles) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
