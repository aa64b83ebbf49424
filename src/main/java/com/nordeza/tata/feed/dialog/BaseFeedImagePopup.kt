package com.nordeza.tata.feed.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.nordeza.tata.common.dialog.BaseImagePopup
import ui.status.ExpandState
import util.FeedImageLoader

abstract class BaseFeedImagePopup(context: Context) : BaseImagePopup(context) {

    /**
     * Every popup starts collapsed. The state belongs to the popup, so it is shared by any text
     * bound through it.
     */
    var statusType: ExpandState = ExpandState.STATUS_CONTRACT

    public override fun onCreate() {
        super.onCreate()
        val adapter = imageLoader
        // Only a FeedImageLoader supports video taps. Each tap flips customView between INVISIBLE
        // and VISIBLE.
        if (adapter is FeedImageLoader) {
            adapter.setOnVideoClick {
                customView.visibility = if (customView.visibility != View.INVISIBLE) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    fun bindExpandableText(layoutTextContext: FrameLayout, tv: ExpandableTextView, content: String) {
        tv.setContent(content)
        // Empty content hides the whole text area, so it takes no space and has no tap target.
        layoutTextContext.visibility = if (content.length > 0) View.VISIBLE else View.GONE
        // Tapping the text area toggles between collapsed and expanded text
        layoutTextContext.setOnClickListener {
            statusType = if (statusType == ExpandState.STATUS_CONTRACT) {
                ExpandState.STATUS_EXPAND
            } else {
                ExpandState.STATUS_CONTRACT
            }
            tv.setCurrStatus(statusType)
        }
    }
}
