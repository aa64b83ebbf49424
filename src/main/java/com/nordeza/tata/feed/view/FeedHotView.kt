/*
 * Shows a feed item's hot count as a compact, centered text chip with a leading icon, and passes
 * taps to ActionManager. Assigning hotData is the only way in: its setter calls updateView, which
 * copies the count, the selected state and the icon from the current FeedHot.
 */
package com.nordeza.tata.feed.view

import action.ActionManager
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.nordeza.tata.common.net.entity.FeedHot
import app.viewscope.dp
import res.R

class FeedHotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Assigning null leaves the text, selection and icon already shown in place, because
     * updateView acts only on non-null data.
     */
    var hotData: FeedHot? = null
        set(value) {
            field = value
            updateView()
        }

    init {
        setBackgroundResource(R.drawable.bg)
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.feed_hot_text))
        textSize = 12f
        minWidth = dp(64)
        setPadding(dp(10), dp(6), dp(10), dp(6))
        setOnClickListener { onHotClick(it) }
    }

    private fun onHotClick(v: View) {
        val data = hotData
        if (data != null) {
            ActionManager.shared().handleHotClick(data)
        }
    }

    fun updateView() {
        val data = hotData
        if (data != null) {
            compoundDrawablePadding = dp(2)
            text = data.hotCount
            isSelected = data.haveAddHot == 1
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_feed_hot, 0, 0, 0)
        }
    }
}
