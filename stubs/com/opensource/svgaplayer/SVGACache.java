// Stand-in for SVGAPlayer's SVGACache (not served): downloaded .svga files kept under the app's cache dir.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SVGACache {
    /** Only the file mode (one .svga file per URL) is used here. */
    public enum Type { FILE }

    private static File cacheDir;

    private SVGACache() {
    }

    public static void onCreate(Context context, Type type) {
        cacheDir = new File(context.getCacheDir(), "svga");
        cacheDir.mkdirs();
    }

    /** The MD5 of the URL, in hex. */
    public static String buildCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isCached(String key) {
        return cacheDir != null && buildSvgaFile(key).exists();
    }

    public static File buildSvgaFile(String key) {
        if (cacheDir == null) {
            throw new IllegalStateException("SVGACache.onCreate was not called");
        }
        return new File(cacheDir, key + ".svga");
    }
}
