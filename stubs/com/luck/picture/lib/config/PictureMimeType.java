// Stand-in for PictureSelector v2's PictureMimeType (the served v3 does not match the v2 API the code calls): the chooser types and the video-path check.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {}

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** True for a path or url naming an mp4 file. */
    public static boolean isUrlHasVideo(String path) {
        return path != null && path.toLowerCase().endsWith(".mp4");
    }
}
