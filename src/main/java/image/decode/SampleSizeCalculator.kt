/*
 * Picks a power-of-two downsampling factor so a decoded image still covers the requested size.
 */
package image.decode

import android.graphics.BitmapFactory

object SampleSizeCalculator {

    /**
     * Options must already hold the source dimensions in `outWidth` and `outHeight`.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int = with(options.outHeight to options.outWidth) {
        // 原始图片的宽高
        val (height, width) = this

        // 初始化 inSampleSize 为 1，表示不缩小
        var inSampleSize = 1

        // Returns 1 if either requested side is not positive or the image already fits. E.g.
        // 3000×4000 with a 1000×1000 request: halves 1500 and 2000 pass at 1, fail at 2, giving 2.
        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // 计算最大的 inSampleSize，使得图片宽高都不小于目标宽高
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        inSampleSize
    }
}
