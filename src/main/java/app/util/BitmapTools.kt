package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 图片工具。
 */
object BitmapTools {

    /** Reads only the bounds: outWidth and outHeight are set (-1 when the file can't be read). */
    fun getBitmapOptions(path: String): BitmapFactory.Options {
        return BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, this)
        }
    }

    /** A bitmap wider than the screen is scaled down to the screen width; others are returned as they are. */
    fun toDisplayBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val screenWidth = context.resources.displayMetrics.widthPixels
        if (screenWidth <= 0 || bitmap.width <= screenWidth) {
            return bitmap
        }
        val height = (bitmap.height.toLong() * screenWidth / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true)
    }
}
