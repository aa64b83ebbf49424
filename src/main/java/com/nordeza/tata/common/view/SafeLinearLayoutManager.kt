/*
 * Provides a LinearLayoutManager whose scrolling can be switched off at runtime and whose child
 * layout pass swallows exceptions instead of throwing them.
 */
package com.nordeza.tata.common.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("WrongConstant")
class SafeLinearLayoutManager(
    context: Context?, @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private var scrollEnabled = true

    fun setScrollEnabled(flag: Boolean) {
        scrollEnabled = flag
    }

    override fun canScrollHorizontally(): Boolean {
        // Scrolling on an axis needs both the flag and the orientation's own answer.
        // setScrollEnabled(false) therefore blocks both axes, and true restores the default
        // behaviour.
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // 布局出错时只打印堆栈，避免崩溃
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
