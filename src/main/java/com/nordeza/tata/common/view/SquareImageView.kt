/*
 * An image view whose measured height always equals its measured width, so it draws as a square.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet?=null): AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        // Only the width from the normal measure pass is kept, so a view measured 300 px wide
        // becomes 300 by 300.
        setMeasuredDimension(w, w)
    }
}
