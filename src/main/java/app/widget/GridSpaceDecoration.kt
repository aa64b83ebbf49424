/*
 * Sets only the left and right offsets of each grid item so that every column ends up the same
 * width. The column is the adapter position modulo the span count, which assumes each item takes
 * one span.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Puts [space] px between the columns of a grid; with [includeEdge] also before the first and after the last. */
class GridSpaceDecoration(private val space: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % spanCount
        if (includeEdge) {
            // For example, with space 30 and 3 spans the columns get left/right 30/10, 20/20 and
            // 10/30, so neighbours sit 30 apart and both outer edges get 30.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
        } else {
            // With the same numbers: 0/20, 10/10 and 20/0, so neighbours sit 30 apart and nothing
            // is added at the edges.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
        }
    }
}
