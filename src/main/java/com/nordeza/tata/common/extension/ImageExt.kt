/*
 * Wraps Glide loading for image views. loadImage builds one request from optional rounding, the
 * caller's options and a finish listener, and the other functions forward to it with fewer
 * arguments.
 */
package com.nordeza.tata.common.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Loads [url] with Glide. [radius] > 0 crops to the view and rounds the corners by that many px;
 * [placeholder] adjusts the request options; [callback] runs once the load has finished or failed.
 */
fun ImageView.loadImage(
    url: String?,
    radius: Int = 0,
    callback: (() -> Unit)? = null,
    placeholder: (RequestOptions.() -> Unit)? = null
) {
    val options = RequestOptions()
    // Cropping runs before rounding, so the corners are cut on the cropped image; a radius of 0 or
    // less adds no transformation.
    if (radius > 0) options.transform(CenterCrop(), RoundedCorners(radius))
    // Caller options are applied after the transform, so they can add to or replace settings on
    // the same options.
    placeholder?.invoke(options)
    val request = Glide.with(this).load(url).apply(options)
    if (callback != null) {
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                callback()
                // Returning false lets Glide still set the error drawable or the image on the
                // view; the listener only observes.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                callback()
                return false
            }
        })
    }
    request.into(this)
}

fun ImageView.show(url: String?, radius: Int = 0, customize: (RequestOptions.() -> Unit)? = null) =
    loadImage(url, radius, placeholder = customize)

fun ImageView.loadRoundImage(url: String?, radius: Int) = loadImage(url, radius)

fun ImageView.loadUrl(url: String?) = loadImage(url)

fun loadFaceImage(imageView: ImageView, url: String?, radius: Int) = imageView.loadImage(url, radius)
