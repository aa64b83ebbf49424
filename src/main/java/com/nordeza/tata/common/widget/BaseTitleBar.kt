package com.nordeza.tata.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 页面顶部标题栏
 */
class BaseTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
