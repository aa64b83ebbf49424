// Stand-in for PictureSelector v2's PictureConfig (the served v3 does not match the v2 API the code calls): selection modes and the request code.
package com.luck.picture.lib.config;

public final class PictureConfig {
    private PictureConfig() {}

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int REQUEST_CAMERA = 909;
}
