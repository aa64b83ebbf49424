// Stand-in for PictureSelector v2's ImageEngine (the served v3 does not match the v2 API the code calls): how the picker's own screens load pictures; no picker screen runs here.
package com.luck.picture.lib.engine;

/**
 * Empty here; the library's engine declares the image-loading methods the picker calls.
 */
public interface ImageEngine {
}
