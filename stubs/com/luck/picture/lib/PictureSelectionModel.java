// Stand-in for PictureSelector v2's PictureSelectionModel (the served v3 does not match the v2 API the code calls): the
// picker's settings; compression is done as Luban does it and the most picked is kept to maxSelectNum, the other settings
// shape screens that don't run here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private boolean compress;
    private int compressQuality = 80;
    private int minimumCompressSize = 100;
    private int requestCode;
    int maxSelectNum = 9;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel isCompress(boolean enable) {
        return compress(enable);
    }

    public PictureSelectionModel compressQuality(int quality) {
        compressQuality = quality;
        return this;
    }

    /** In KB: smaller files are handed back as they are. */
    public PictureSelectionModel minimumCompressSize(int size) {
        minimumCompressSize = size;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel isShowAll(boolean enable) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    /** The most the user can pick (9 unless set): the picker hands back no more. */
    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    /**
     * Ignored here, as are the other options whose body only returns this; the library would use
     * them to shape its picker and crop screens.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    /**
     * Ignored here, so SINGLE does not limit the pick to one file as it does in the library; only
     * maxSelectNum limits it.
     */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    /** Opens the picker; its result comes back to the caller's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        // No activity starts here, unlike the library, which launches its picker screen; the model
        // waits in PictureSelector.open until userPicks or userCancels closes it.
        this.requestCode = requestCode;
        PictureSelector.open = this;
    }

    LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getAbsolutePath());
        media.setFileName(file.getName());
        if (compress) {
            media.setCompressed(true);
            media.setCompressPath(compressed(file));
        }
        return media;
    }

    /** As Luban: a file up to the minimum size stays as it is; a larger one is written again as JPEG. */
    private String compressed(File file) {
        // Unlike Luban, which also scales the image down by its dimensions, this only writes the
        // full-size bitmap again at compressQuality.
        if (file.length() <= minimumCompressSize * 1024L) return file.getAbsolutePath();
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
        if (bitmap == null) return file.getAbsolutePath();
        File out = new File(selector.activity.getCacheDir(), "luban_disk_cache/" + System.currentTimeMillis() + ".jpg");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, stream);
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
        return out.getAbsolutePath();
    }

    void deliver(int resultCode, Intent data) {
        if (selector.fragment != null) {
            selector.fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        try {
            Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onResult.setAccessible(true);
            onResult.invoke(selector.activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
