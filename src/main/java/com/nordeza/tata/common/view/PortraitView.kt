/*
 * Shows a circular avatar with an optional decorative frame drawn 1.4 times its size around it.
 * The portraitUrl and frameUrl setters start loading as soon as a value is assigned. A frame url
 * containing svga is played through SvgaCache, and any other url is loaded as a plain image.
 * Border width and colour come from CircleImageView's styleable attributes or from setBorder.
 * onSizeChanged sizes both children, and a posted task turns off the parent's clipping so the
 * frame can draw past this view's bounds.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.config.R
import app.util.SvgaCache
import app.viewscope.dp
import com.nordeza.tata.common.extension.loadImage
import com.opensource.svgaplayer.SVGAImageView
import de.hdodenhof.circleimageview.CircleImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class PortraitView(context: Context, val attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    val portraitIv = CircleImageView(context)
    private val frameIv = SVGAImageView(context)

    /**
     * Stores the value, then loads it into the portrait with ic_portrait_bg passed as the
     * placeholder.
     */
    var portraitUrl: String? = ""
        set(value) {
            field = value
            portraitIv.loadImage(value, placeholder = { placeholder(R.mipmap.ic_portrait_bg) })
        }
    var frameUrl: String? = ""
        set(value) {
            // Null and any value without svga go to loadImage. The field is stored only after
            // loading has started.
            if (value?.contains("svga") == true) {
                loadFrame(value)
            }
            else {
                frameIv.loadImage(value)
            }
            field = value
        }
        get() = field

    fun setUrls(portraitUrl: String?, frameUrl: String? = null) {
        this.portraitUrl = portraitUrl
        this.frameUrl = frameUrl
    }

    fun setPortrait(resource: String?) {
        portraitUrl = resource
    }

    /**
     * Sets a drawable resource directly on the portrait without changing portraitUrl.
     */
    var imageResource = 0
        set(value) {
            field = value
            portraitIv.setImageResource(value)
        }

    private var svgaParser: SVGAParser = SVGAParser.shareParser()

    var borderColor: Int? = 0
    var borderWidth: Int? = 0

    init {
        // Missing attributes fall back to 0 for both width and colour. Both values are still
        // applied, because the getters never return null.
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CircleImageView,
            0,
            0
        ).apply {
            borderWidth = getDimensionPixelSize(
                R.styleable.CircleImageView_border_width,
                0
            )
            borderColor = getColor(
                R.styleable.CircleImageView_border_color,
                0
            )
            borderWidth?.let {
                portraitIv.borderWidth = it
            }
            borderColor?.let {
                portraitIv.borderColor = it
            }
        }
        addView(portraitIv)
        addView(frameIv)
        // Posted so that parent is available. Turning off clipping lets the frame's negative
        // margins draw outside this view.
        post {
            (parent as ViewGroup?)?.apply {
                clipChildren = false
                clipToPadding = false
            }
        }
    }

    /**
     * width is given in dp and converted here; color is a resource id resolved against the
     * context.
     */
    fun setBorder(@ColorRes color: Int = R.color.default_border_color, width: Int = 2) {
        portraitIv.borderColor = ContextCompat.getColor(context, color)
        portraitIv.borderWidth = dp(width)
    }

    private fun loadFrame(url: String) {
        runCatching {
            SvgaCache.whenVideoReady(svgaParser, url, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    frameIv.setVideoItem(videoItem)
                    frameIv.startAnimation()
                }

                override fun onError() {}
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts an svga frame after the view is reattached; plain image frames are not
        // reloaded.
        frameUrl?.let { if (it.contains("svga")) loadFrame(it) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        portraitIv.layoutParams.width = w
        portraitIv.layoutParams.height = h

        // The frame is centred over the portrait by equal offsets: w 100 gives frameSize 140 and
        // diff 20, so the top and left margins are -20 and the bottom and right margins are 20.
        val frameSize = (w * 1.4f).toInt()
        val diff = (frameSize - w) / 2
        (frameIv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = frameSize
            height = frameSize
            topMargin = 0 - diff
            leftMargin = 0 - diff
            bottomMargin = diff
            rightMargin = diff
        }
    }
}
