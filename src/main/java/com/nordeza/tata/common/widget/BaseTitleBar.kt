package com.nordeza.tata.common.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.config.R
import app.viewscope.dp

/**
 * 页面顶部标题栏：返回键、标题、右侧更多
 */
open class BaseTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val ivBackBar = ImageView(context)
    private val titleTv = TextView(context)
    val ivRightMoreBar = ImageView(context)
    /** The right-hand text (the layout's rightText), shown when it has one. */
    private val rightTv = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(44)
        ivBackBar.setImageResource(R.mipmap.ic_title_back)
        ivBackBar.setPadding(dp(12), dp(10), dp(12), dp(10))
        addView(ivBackBar)
        titleTv.gravity = Gravity.CENTER
        titleTv.textSize = 17f
        addView(titleTv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        ivRightMoreBar.setImageResource(R.mipmap.ic_title_more)
        ivRightMoreBar.setPadding(dp(12), dp(10), dp(12), dp(10))
        addView(ivRightMoreBar)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar)
        rightTv.text = a.getString(R.styleable.BaseTitleBar_rightText)
        a.recycle()
        rightTv.setPadding(dp(12), dp(10), dp(12), dp(10))
        rightTv.visibility = if (rightTv.text.isNullOrEmpty()) GONE else VISIBLE
        addView(rightTv)
        // The title may come from the layout (android:text).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            titleTv.text = getText(0)
            recycle()
        }
    }

    fun setTitle(title: String?) {
        titleTv.text = title
    }

    fun setIvBackClick(action: () -> Unit) {
        ivBackBar.setOnClickListener { action() }
    }

    fun setRightMoreClick(action: () -> Unit) {
        ivRightMoreBar.setOnClickListener { action() }
    }

    fun setRightTvClick(action: () -> Unit) {
        rightTv.setOnClickListener { action() }
    }

    var rightText: CharSequence?
        get() = rightTv.text
        set(value) {
            rightTv.text = value
            rightTv.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    fun setRightTextColor(@ColorRes color: Int) = rightTv.setTextColor(ContextCompat.getColor(context, color))

    fun setRightMoreEnable(enable: Boolean) {
        ivRightMoreBar.isEnabled = enable
    }

    /** Tints the back and more icons, e.g. white over a page's picture and black over white. */
    fun setFilterColor(@ColorRes color: Int) {
        val value = ContextCompat.getColor(context, color)
        ivBackBar.setColorFilter(value, PorterDuff.Mode.SRC_IN)
        ivRightMoreBar.setColorFilter(value, PorterDuff.Mode.SRC_IN)
    }
}
