// Stand-in for PagerGridLayoutManager (not served): items in rows of the given columns; pages of rows x columns are
// counted and reported to the listener, by the names the code calls.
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

    /** setPagerChangedListener */
    public void h0(PagerChangedListener listener) {
        this.listener = listener;
    }

    /** setMaxScrollOnFlingDuration (ms): nothing is flung page by page here. */
    public void f0(int duration) {
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int count = (state.getItemCount() + pageSize - 1) / pageSize;
        if (count != pageCount && listener != null) {
            boolean first = pageCount == -1;
            pageCount = count;
            listener.b(count);
            if (first) listener.a(-1, 0);
        }
    }

    public interface PagerChangedListener {
        /** onPagerIndexSelected */
        void a(int previousPage, int currentPage);

        /** onPagerCountChanged */
        void b(int pageCount);
    }
}
