/*
 * In horizontal orientation, hides the children that would overflow the measured width after the
 * normal measure pass.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class HideLinearLayout(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The running total counts every child's measuredWidth. A visible child becomes GONE once
        // the total passes measuredWidth: at 300 px with children of 100, 150 and 80, the third is
        // hidden. Children that are hidden are never shown again here.
        if (orientation == HORIZONTAL) {
            var width = 0
            val count = childCount
            var i = 0
            while (i < count) {
                val child = getChildAt(i)
                width += child.measuredWidth
                if (child.visibility == View.VISIBLE) {
                    val visible = width <= measuredWidth
                    child.visibility = if (visible) View.VISIBLE else View.GONE
                }
                i++
            }
        }
    }
}
