/*
 * Shows a feed item's blessing state as a centered text chip and passes taps to ActionManager.
 * Setting loveData calls updateView. updateView chooses padding, text, selection and icon from
 * whether isBless() returns 1.
 */
package com.nordeza.tata.feed.view

import action.ActionManager
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.nordeza.tata.common.net.entity.FeedLove
import app.viewscope.dp
import res.R

class FeedLoveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var loveData: FeedLove? = null
        set(value) {
            field = value
            updateView()
        }

    init {
        setBackgroundResource(R.drawable.bg_feed_love)
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.feed_love_text))
        textSize = 12f
        minWidth = dp(64)
        setOnClickListener { onLoveClick(it) }
    }

    private fun onLoveClick(v: View) {
        val data = loveData
        if (data != null) {
            ActionManager.shared().handleLoveClick(data)
        }
    }

    fun updateView() {
        val data = loveData
        if (data != null) {
            // When isBless() is 1, the chip gets 10dp side padding, the count text, the selected
            // state and a leading icon. Any other value gets 14dp, the fixed label and resource id
            // 0, which clears the left drawable. Top and bottom padding stay unchanged.
            val h = dp(if (data.isBless() == 1) 10 else 14)
            setPadding(h, paddingTop, h, paddingBottom)
            compoundDrawablePadding = dp(4)
            text = if (data.isBless() == 1) data.loveHotNum else "送祝福"
            isSelected = data.isBless() == 1
            setCompoundDrawablesWithIntrinsicBounds(if (data.isBless() == 1) R.mipmap.ic_feed_love else 0, 0, 0, 0)
        }
    }
}
