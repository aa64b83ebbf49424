package app.ninepatch

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget

/**
 * Image loading through Glide.
 */
object ImageLoader {

    /** Loads [url] into [view]; a null view is skipped. */
    fun load(view: ImageView?, url: String?) {
        if (view == null) return
        Glide.with(view).load(url).into(view)
    }

    /** Loads [url] as a bitmap for [target]; [view] ties the request to its screen. */
    fun load(view: ImageView, url: String?, target: CustomTarget<Bitmap>) {
        Glide.with(view).asBitmap().load(url).into(target)
    }
}
