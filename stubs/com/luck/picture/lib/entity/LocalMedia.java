// Stand-in for PictureSelector v2's LocalMedia (the served v3 does not match the v2 API the code calls): one picked file.
package com.luck.picture.lib.entity;

/**
 * Serializable here, where the library's LocalMedia is Parcelable, and it carries only these four
 * fields.
 */
public class LocalMedia implements java.io.Serializable {
    private String realPath;
    private String compressPath;
    private boolean compressed;
    private String fileName;

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    /** The compressed copy, or the file itself when it is under the minimum compress size; null when not compressed. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
