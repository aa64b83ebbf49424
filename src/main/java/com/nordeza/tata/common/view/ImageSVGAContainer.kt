/*
 * Hosts one SVGAImageView, sized to the container, that plays an SVGA resource loaded through
 * SvgaCache.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util.SvgaCache
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ImageSVGAContainer(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private val svgaImage by lazy { SVGAImageView(context) }
    private val svgaParser by lazy {
        SVGAParser.shareParser()
    }

    init {
        addView(svgaImage)
    }

    fun playIfSvga(resource: String?) {
        // Any string containing svga is loaded; null and every other value leave the view
        // unchanged.
        if (resource?.contains("svga") == true) {
            loadSvga(resource)
        }
    }

    private fun loadSvga(resource: String) {
        // runCatching only catches exceptions thrown by the call itself, and load failures
        // reported to onError are ignored.
        runCatching {
            SvgaCache.whenVideoReady(svgaParser, resource, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    // Turning off both clear flags keeps the drawable when the view is detached or
                    // stopped, so the last frame stays visible.
                    svgaImage.clearsAfterDetached = false
                    svgaImage.clearsAfterStop = false
                    svgaImage.setImageDrawable(drawable)
                    svgaImage.startAnimation()
                }

                override fun onError() {}
            })
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Keeps the child the same size as the container.
        svgaImage.layoutParams.width = w
        svgaImage.layoutParams.height = h
    }
}
