package com.nordeza.tata.im.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}
    constructor(context: Context?) : super(context) {}

    /**
     * When set, `canScrollHorizontally` returns true
     * so that `RecyclerView` scrolls horizontally.
     *
     * @see RecyclerView.LayoutManager.canScrollHorizontally
     */
    var isHorizontalScrollLocked = false

    /**
     * When cleared, `canScrollVertically` returns false
     * so that `RecyclerView` does not scroll vertically.
     *
     * @see RecyclerView.LayoutManager.canScrollVertically
     */
    var isVerticalScrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        // While locked, horizontal scrolling is allowed even for a vertical layout; otherwise the
        // orientation decides.
        return if (isHorizontalScrollLocked) true else super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        // Both this flag and a vertical orientation are needed for vertical scrolling.
        return isVerticalScrollEnabled && super.canScrollVertically()
    }

    // Layout errors are printed instead of crashing the list.
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An exception thrown during layout is swallowed, so the children may be left partly laid
        // out for that pass.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
