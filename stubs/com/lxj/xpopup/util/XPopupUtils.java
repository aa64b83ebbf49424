// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup, not served): screen sizes and image helpers,
// under the letters the code calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.view.WindowManager;
import java.io.File;
import java.io.IOException;

public class XPopupUtils {
    private XPopupUtils() {
    }

    /** Width of the app window (getAppWidth). */
    public static int r(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Full screen height (getScreenHeight). */
    public static int y(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return context.getResources().getDisplayMetrics().heightPixels;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /** Width and height of the image in the file, read from its header (getImageSize). */
    public static int[] u(File file) {
        if (file == null) return new int[]{0, 0};
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Rotation recorded in the image's EXIF data, in degrees (getRotateDegree). */
    public static int x(String path) {
        try {
            int orientation = new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Decodes the file, sampled down to fit within width x height (getBitmap). */
    public static Bitmap s(File file, int width, int height) {
        if (file == null) return null;
        int[] size = u(file);
        int sample = 1;
        while (width > 0 && height > 0 && (size[0] / sample > width || size[1] / sample > height)) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The bitmap rotated by degree around (px, py) (rotate). */
    public static Bitmap O(Bitmap bitmap, int degree, float px, float py) {
        if (bitmap == null || degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, px, py);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
