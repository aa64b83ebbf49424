/*
 * Adds a video-tap toggle and a tap-to-expand text area to the shared image popup. onCreate hooks
 * the toggle only when the image loader from BaseImagePopup is a MediaViewerAdapter. Subclasses
 * call bindExpandableText with their own views after binding them.
 */
package com.nordeza.tata.feed.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.nordeza.tata.common.dialog.BaseImagePopup
import com.ctetin.expandabletextviewlibrary.app.StatusType
import app.util.MediaViewerAdapter

abstract class BaseFeedImagePopup(context: Context) : BaseImagePopup(context) {

    /**
     * One state for the whole popup, starting collapsed. Every text area bound through
     * bindExpandableText flips this same field.
     */
    var statusType: StatusType = StatusType.STATUS_CONTRACT

    public override fun onCreate() {
        super.onCreate()
        val adapter = imageLoader
        // Only a MediaViewerAdapter supports video taps. Each tap flips customView between INVISIBLE
        // and VISIBLE.
        if (adapter is MediaViewerAdapter) {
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
        // Empty content hides the whole text area, so no tap target remains.
        layoutTextContext.visibility = if (content.length > 0) View.VISIBLE else View.GONE
        // Tapping the text area toggles between collapsed and expanded text
        layoutTextContext.setOnClickListener {
            statusType = if (statusType == StatusType.STATUS_CONTRACT) {
                StatusType.STATUS_EXPAND
            } else {
                StatusType.STATUS_CONTRACT
            }
            tv.setCurrStatus(statusType)
        }
    }
}
