/*
 * Stateless bitmap helpers: reading a file's size without decoding its pixels, fitting a bitmap to
 * the screen width, decoding base64 pictures, and saving to the album through MediaStore.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64

/**
 * 图片工具。
 */
object BitmapTools {

    /** Reads only the bounds: outWidth and outHeight are set (-1 when the file can't be read). */
    fun getBitmapOptions(path: String): BitmapFactory.Options {
        return BitmapFactory.Options().apply {
            // No pixels are allocated: decodeFile returns null and only fills the out fields of
            // these options.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, this)
        }
    }

    /** A bitmap wider than the screen is scaled down to the screen width; others are returned as they are. */
    fun toDisplayBitmap(context: Context, bitmap: Bitmap): Bitmap {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The input also comes back unchanged when the screen width is reported as 0 or less.
        if (screenWidth <= 0 || bitmap.width <= screenWidth) {
            return bitmap
        }
        // Example: a 2160×1440 bitmap on a 1080-pixel-wide screen becomes 1080×720, since
        // 1440*1080/2160 = 720. The Long math avoids Int overflow, and coerceAtLeast(1) keeps very
        // flat images at least one pixel high.
        val height = (bitmap.height.toLong() * screenWidth / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true)
    }

    /** A picture a page hands over as base64, with or without its "data:image/...;base64," head; null when it isn't one. */
    fun decodeBase64(base64: String): Bitmap? {
        // Everything up to the first comma is dropped; with no comma, the whole string is decoded.
        // Bad base64 gives null here, and bytes that are not an image make decodeByteArray return
        // null.
        val bytes = runCatching { Base64.decode(base64.substringAfter(","), Base64.DEFAULT) }.getOrNull() ?: return null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Adds the picture to the phone's album as a PNG. */
    fun saveToAlbum(context: Context, bitmap: Bitmap) {
        val values = ContentValues().apply {
            // The file name carries the current time in milliseconds.
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // If the insert gives no uri, nothing is saved and no error is raised.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // PNG is lossless, so the quality value of 100 has no effect.
        context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
