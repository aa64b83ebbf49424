/*
 * Wraps Glide so callers can load a URL into an ImageView, a Bitmap target or a view's background
 * in one call. Every request starts with Glide.with on the view passed in, which ties the request
 * to that view's lifecycle. displayAvatar goes through display, using options from ImageDefaults.
 */
package app.ninepatch

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ninepatch.ImageDefaults

/**
 * Image loading through Glide.
 */
object ImageLoader {

    /** Loads [url] into [view]; a null view is skipped. */
    fun load(view: ImageView?, url: String?) {
        // Returning before Glide.with keeps null away from it; a null url, by contrast, is still
        // handed on to Glide.
        if (view == null) return
        Glide.with(view).load(url).into(view)
    }

    /** Loads [url] as a bitmap for [target]; [view] ties the request to its screen. */
    fun load(view: ImageView, url: String?, target: CustomTarget<Bitmap>) {
        // into(target) leaves the image in view untouched; the bitmap arrives only through
        // target's callbacks.
        Glide.with(view).asBitmap().load(url).into(target)
    }

    /** Loads [url] with corners of [radius] px; [placeholder] shows while it loads and when it fails; [listener] hears how it ended. */
    fun loadRounded(view: ImageView?, url: String?, radius: Int, @DrawableRes placeholder: Int, listener: RequestListener<Drawable>? = null) {
        if (view == null) return
        // coerceAtLeast(1) keeps the radius positive because RoundedCorners rejects zero, so a
        // radius of 0 or -4 is sent as 1 px.
        Glide.with(view).load(url).transform(RoundedCorners(radius.coerceAtLeast(1)))
            .placeholder(placeholder).error(placeholder).listener(listener).into(view)
    }

    /** A chat bubble: the picture at [url] becomes [view]'s background; [fallback] when it fails. */
    fun loadBubble(view: View, url: String?, @DrawableRes fallback: Int) {
        // CustomViewTarget ties the load to view's attach state and hands the drawable back here
        // instead of into an ImageView.
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.setBackgroundResource(fallback)
            }

            // Nothing is undone on clear, so the last background stays on the view after the
            // request is cleared.
            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }

    /** Loads [url] into [view] with [options]. */
    fun display(view: ImageView, url: String?, options: RequestOptions) {
        Glide.with(view).load(url).apply(options).into(view)
    }

    /** Loads an avatar, with the default avatar while it loads or when there is none. */
    fun displayAvatar(view: ImageView, url: String?) = display(view, url, ImageDefaults.getInstance().withOptions(RequestOptions()))
}
