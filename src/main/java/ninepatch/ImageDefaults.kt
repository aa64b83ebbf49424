/*
 * A single instance builds Glide options with the default avatar as both placeholder and error
 * image. The caller's options are applied last, so any they set override these.
 */
package ninepatch

import app.config.R
import com.bumptech.glide.request.RequestOptions

/**
 * The options every image starts from: the default avatar while it loads or when it fails.
 */
class ImageDefaults private constructor() {

    /** The defaults with [options] on top. */
    fun withOptions(options: RequestOptions): RequestOptions =
        RequestOptions().placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).apply(options)

    companion object {
        private val instance = ImageDefaults()

        fun getInstance() = instance
    }
}
