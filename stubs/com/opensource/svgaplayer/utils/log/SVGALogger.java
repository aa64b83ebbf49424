// Stand-in for SVGAPlayer's SVGALogger (not served): the log switch.
package com.opensource.svgaplayer.utils.log;

public final class SVGALogger {
    private static boolean logEnabled = false;

    private SVGALogger() {
    }

    public static void setLogEnabled(boolean enabled) {
        // Only stored, since nothing here reads it, while the library's switch turns its log
        // output on.
        logEnabled = enabled;
    }
}
