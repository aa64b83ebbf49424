// Stand-in for PagerGridLayoutManager (not served): items in rows of the given columns; pages of rows x columns are
// counted and reported to the listener.
package com.shencoder.pagergridlayoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends GridLayoutManager {
    private final int pageSize;
    private PagerChangedListener listener;
    private int pageCount = -1;

    public PagerGridLayoutManager(int rows, int columns) {
        super(null, columns);
        this.pageSize = rows * columns;
    }

    public void setPagerChangedListener(PagerChangedListener listener) {
        this.listener = listener;
    }

    /** In ms: nothing is flung page by page here. */
    public void setMaxScrollOnFlingDuration(int duration) {
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = (state.getItemCount() + pageSize - 1) / pageSize;
        if (count != pageCount && listener != null) {
            boolean first = pageCount == -1;
            pageCount = count;
            listener.onPagerCountChanged(count);
            // Only the first layout reports a selected page, and items sit in one scrolling grid,
            // whereas the library lays out and snaps page by page and reports every page change.
            if (first) listener.onPagerIndexSelected(-1, 0);
        }
    }

    public interface PagerChangedListener {
        void onPagerIndexSelected(int previousPage, int currentPage);

        void onPagerCountChanged(int pageCount);
    }
}
