/*
 * Decodes the image at a file path into a `Bitmap` with given options.
 */
package image.decode

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileBitmapDecoder : BitmapDecoder<String>() {
    override fun decode(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data,ops)
    }
}
