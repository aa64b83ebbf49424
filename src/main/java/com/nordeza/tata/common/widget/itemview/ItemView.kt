package com.nordeza.tata.common.widget.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.config.R
import app.viewscope.dp

/**
 * One row of a settings or profile list: an optional icon, the title, the content on the right,
 * a red dot for news and the arrow.
 */
class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val ivLeft: ImageView? = ImageView(context)
    private val titleTv = TextView(context)
    private val contentTv = TextView(context)
    private val redDot = View(context)
    private val ivRight = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(50)
        setPadding(dp(16), 0, dp(16), 0)
        addView(ivLeft)
        addView(titleTv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        contentTv.setTextColor(ContextCompat.getColor(context, R.color.text_hint))
        addView(contentTv)
        redDot.setBackgroundResource(R.color.text_highlight)
        redDot.isVisible = false
        addView(redDot, LayoutParams(dp(6), dp(6)))
        ivRight.setImageResource(R.mipmap.ic_item_arrow)
        addView(ivRight)
        // The title may come from the layout (android:text).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            titleTv.text = getText(0)
            recycle()
        }
    }

    /** The content shown on the right, as set. */
    val content: String
        get() = contentTv.text.toString()

    fun setTitle(title: String?) {
        titleTv.text = title
    }

    fun setContent(content: String?) {
        contentTv.text = content
    }

    fun setContentTextColor(@ColorInt color: Int) {
        contentTv.setTextColor(color)
    }

    fun setContentTextColorRes(@ColorRes color: Int) {
        setContentTextColor(ContextCompat.getColor(context, color))
    }

    /** Type 2 is a row that leads nowhere: no arrow. Any other type shows it. */
    fun setRightType(type: Int) {
        ivRight.isVisible = type != 2
    }

    fun setNewRed(show: Boolean) {
        redDot.isVisible = show
    }
}
