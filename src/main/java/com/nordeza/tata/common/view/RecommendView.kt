/*
 * Shows a fixed-style, disabled text label with a recommendation title and a leading icon. The
 * constructor sets its look once, and bindRecommend is called for each item to set the text, the
 * icon and the visibility.
 */
package com.nordeza.tata.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.config.R
import app.viewscope.DimenUtils

class RecommendView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.bg_recommend)
        textSize = 12F
        setTextColor(context.getColor(R.color.recommend_text))
        compoundDrawablePadding = DimenUtils.dp2px(4)
        val paddingEnd = DimenUtils.dp2px(8)
        setPadding(paddingLeft, paddingTop, paddingEnd, paddingBottom)
        gravity = Gravity.CENTER_VERTICAL
        isEnabled = false
    }

    fun bindRecommend(recommendTitle: String?, recommendIconType: Int? = 0) {
        // A null or empty title hides the label entirely, so it takes up no space in the layout.
        if (recommendTitle.isNullOrEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            text = recommendTitle
            // Only an icon type equal to 0 picks the default icon. Any other value picks the other
            // icon, including an explicit null, so bindRecommend("Hot", null) shows the other
            // icon.
            if (recommendIconType == 0) {
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recommend_type_default, 0, 0, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_recommend_type_other, 0, 0, 0)
            }
        }
    }
}
