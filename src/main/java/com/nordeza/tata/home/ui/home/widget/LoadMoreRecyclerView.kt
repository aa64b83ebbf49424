/*
 * A RecyclerView that calls onLoadMore when an upward scroll reaches the top, and that can jump to
 * its last item.
 */
package com.nordeza.tata.home.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 最新在底部的列表：滚到顶再往上拉时加载更早的一页（onLoadMore）
 */
class LoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var onLoadMore: (() -> Unit)? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy < 0 is an upward scroll, and canScrollVertically(-1) being false means the
                // top is reached; a downward scroll never fires.
                if (dy < 0 && !canScrollVertically(-1)) onLoadMore?.invoke()
            }
        })
    }

    fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        // A missing or empty adapter gives a count of 0 and nothing scrolls; otherwise the list
        // goes to index count - 1.
        if (count > 0) scrollToPosition(count - 1)
    }
}
