// Stand-in for FaceUnity's FULogger (not served): the log levels.
package com.faceunity.core.utils;

public final class FULogger {
    private FULogger() {
    }

    /**
     * Only DEBUG exists here, while the library has more levels.
     */
    public enum LogLevel { DEBUG }
}
