/*
 * After every scroll, checks whether the last adapter position is visible.
 */
package listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore when a downward scroll shows the list's last item. Subclasses may use it only
 * for the other scroll callbacks.
 */
open class LoadMoreScrollListener(private val onLoadMore: () -> Unit = {}) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Layout managers that are not linear never trigger loading.
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = recyclerView.adapter?.itemCount ?: 0
        // Fires on every downward scroll while the last item stays visible; for example, with 20
        // items, each move that shows position 19 calls onLoadMore again.
        if (dy > 0 && count > 0 && manager.findLastVisibleItemPosition() >= count - 1) {
            onLoadMore()
        }
    }
}
