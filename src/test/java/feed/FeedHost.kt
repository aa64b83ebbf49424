/*
 * Test helper that opens the feed tab and reaches into its list fragments, adapters and rows. open
 * logs in and taps the tab. channel switches the pager and waits until that channel's list has
 * loaded. row turns an index in the feed adapter's data into a position in the ConcatAdapter,
 * scrolls to it and returns the bound holder. Every action settles the main looper through
 * AppDriver, so callers can assert right after.
 */
package feed

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.life.LifeFeedAdapter
import com.nordeza.tata.common.net.entity.TitleTab
import com.nordeza.tata.feed.fragment.LifeFragment
import com.nordeza.tata.feed.fragment.LifeListFragment
import com.nordeza.tata.home.ui.home.view.HomeActivity
import start.AppDriver

/** The feed tab as a user reaches it: log in, tap the tab bar's feed tab. */
object FeedHost {
    fun open(phone: String = "13800000001"): LifeFragment {
        val home = AppDriver.loginAs(phone) as HomeActivity
        click(home.binding.tabLife)
        // The feed tab's fragment is found by its tag, tab2.
        return home.supportFragmentManager.findFragmentByTag("tab2") as LifeFragment
    }

    /** The channel's list (0 recommend, 1 same city) once its first page is in. */
    fun channel(tab: LifeFragment, index: Int): LifeListFragment {
        tab.binding.pager.currentItem = index
        // A channel counts as loaded once its list has rows or its empty view is showing, so an
        // empty channel does not stall the wait.
        AppDriver.waitFor("channel $index") { list(tab, index)?.let { rows(it).isNotEmpty() || it.binding.recycler.emptyView?.isShown == true } == true }
        return list(tab, index)!!
    }

    /**
     * Pager pages are told apart by the type in their table argument, which is the pager index
     * plus one (index 0 gives type 1). Only a resumed fragment counts, so a page the pager kept
     * off screen is never returned.
     */
    private fun list(tab: LifeFragment, index: Int) = tab.childFragmentManager.fragments.filterIsInstance<LifeListFragment>()
        .firstOrNull { it.isResumed && it.arguments?.getParcelable<TitleTab>("table")?.type == index + 1 }

    fun recycler(list: LifeListFragment): RecyclerView = list.binding.recycler.d.recyclerView

    /**
     * single() requires exactly one LifeFeedAdapter among the ConcatAdapter's parts. The other
     * adapters sit around it.
     */
    fun adapter(list: LifeListFragment) = (recycler(list).adapter as ConcatAdapter).adapters.filterIsInstance<LifeFeedAdapter>().single()

    fun rows(list: LifeListFragment) = adapter(list).list

    /** The holder of the list's row [index], scrolled into view. */
    fun <H : RecyclerView.ViewHolder> row(list: LifeListFragment, index: Int): H {
        val rv = recycler(list)
        // Rows of the adapters before the feed adapter push its rows down. With a two-item adapter
        // first, feed index 3 becomes position 5.
        val position = (rv.adapter as ConcatAdapter).adapters.takeWhile { it !is LifeFeedAdapter }.sumOf { it.itemCount } + index
        rv.scrollToPosition(position)
        // Four settle rounds give the scroll time to lay the row out, so its holder exists when it
        // is looked up.
        AppDriver.settle(4)
        @Suppress("UNCHECKED_CAST")
        return rv.findViewHolderForAdapterPosition(position) as H
    }

    /**
     * Finds the row by the moment's feed id rather than by position, so it still works when other
     * rows sit before it.
     */
    fun momentRow(list: LifeListFragment, id: Int): LifeFeedAdapter.MomentViewHolder = row(list, rows(list).indexOfFirst { it.feed?.id == id })

    fun click(view: View) {
        view.performClick()
        AppDriver.settle()
    }
}
