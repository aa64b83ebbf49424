/*
 * A list view that links touches and scrolling to an optional panel helper and an optional
 * load-more listener, each used only after it is set. Any touch event except a cancel hides the
 * panel through the helper, then normal touch handling runs. When scrolling stops with item 0
 * fully shown and not every item fully shown, the listener is called with 0.
 */
package com.nordeza.tata.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper
import app.util.ScreenUtil

class AutoHidePanelRecyclerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context!!, attrs, defStyleAttr) {
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var panelSwitchHelper: PanelSwitchHelper? = null

    interface OnLoadMoreListener {
        /**
         * Called with 0 when scrolling stops at the top while not all items fit on screen.
         */
        fun onLoadMore(panelVisibility: Int)
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    fun setPanelSwitchHelper(panelSwitchHelper: PanelSwitchHelper?) {
        this.panelSwitchHelper = panelSwitchHelper
    }

    val isLastItemVisible: Boolean
        get() {
            // Returns false when no layout manager is set.
            val layoutManager = layoutManager as LinearLayoutManager?
                    ?: // 没有设置布局管理器，无法判断
                    return false
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val itemCount = layoutManager.childCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // childCount counts attached child views, so first + childCount - 1 is the last
            // attached position; e.g. first 20 with 8 children and last fully visible 27 gives 27
            // >= 27, true.
            return lastCompletelyVisibleItemPosition >= firstVisibleItemPosition + itemCount - 1
        }

    fun scrollToBottom() {
        if (adapter != null) {
            scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    fun smoothScrollByScreen() {
        if (layoutManager is CustomLinearLayoutManager) {
            val layoutManager = layoutManager as CustomLinearLayoutManager
            layoutManager.isHorizontalScrollLocked = true
            // The lock makes canScrollHorizontally true only while this call starts the scroll; dx
            // is twice the screen height and dy is one screen height.
            smoothScrollBy(ScreenUtil.getScreenHeight(getContext()) * 2,
                    ScreenUtil.getScreenHeight(getContext()))
            layoutManager.isHorizontalScrollLocked = false
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            // Needs a LinearLayoutManager and an adapter; otherwise the cast or adapter!! throws.
            val layoutManager = layoutManager as LinearLayoutManager
            val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            if (firstItemPosition == 0) {
                // E.g. items 0 to 9 fully shown out of 30 gives 10 < 30, so more is requested;
                // with exactly 10 items nothing is.
                if (lastItemPosition - firstItemPosition + 1 < adapter!!.itemCount) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener!!.onLoadMore(0)
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (panelSwitchHelper != null && event.action != MotionEvent.ACTION_CANCEL) {
            panelSwitchHelper!!.hidePanel()
        }
        return super.onTouchEvent(event)
    }
}
