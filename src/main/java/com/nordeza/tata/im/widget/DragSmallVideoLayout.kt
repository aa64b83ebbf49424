package com.nordeza.tata.im.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The video call screen: the peer's video fills it, the small local preview lies over it.
 */
class DragSmallVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
