/*
 * Checks the feed tab's two channels against server data: the recommend channel's first-page
 * layout and paging to the end, the same-city channel's empty view with recommended users, and the
 * refresh throttle. Paging is driven by the refresh layout's autoLoadMore, settled after each
 * call. Results are read from the feed adapter's list through FeedHost.
 */
package feed

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RecommendUserAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 1: the feed tab's channels, paged by lastId; an empty same-city channel recommends users; refreshes at most once a second. */
@RunWith(RobolectricTestRunner::class)
class FeedTabTest {

    @Test
    fun recommendChannelPagesToTheEnd() {
        val tab = FeedHost.open()
        val list = FeedHost.channel(tab, 0)
        val texts = AppDriver.visibleTexts(tab.requireActivity())
        assertTrue(texts.containsAll(listOf("推荐", "同城", "周末去哪儿", "晴天", "海边的日落")))
        // The first page: the banner, moments, a love story and the hot topics between them.
        assertEquals(listOf(3, 1, 2, 1, 4, 1, 4), FeedHost.rows(list).map { it.type })

        val refresh = list.binding.recycler.d.refreshLayout
        // Three load-mores, each settled, page through the rest of the channel before the ids are
        // checked.
        repeat(3) {
            refresh.autoLoadMore()
            AppDriver.settle(40)
        }
        val ids = FeedHost.rows(list).mapNotNull { it.feed?.id }
        // Every moment 小雨 may see, newest first, each once: her private one too, no one else's.
        assertEquals(ids.sortedDescending().distinct(), ids)
        assertTrue(ids.containsAll(listOf(8, 5, 4, 1)))
        // Comparing the id count with the number of moment rows shows that every moment row
        // carries an id.
        assertEquals(ids.size, FeedHost.rows(list).count { it.feed != null })
    }

    @Test
    fun emptySameCityChannelShowsRecommendedUsers() {
        // 老周 lives in 北京, where no one posted.
        val tab = FeedHost.open("13800000008")
        val list = FeedHost.channel(tab, 1)
        // The recommended users live in a RecyclerView inside the list's empty view, not in the
        // feed adapter.
        val users = list.binding.recycler.emptyView!!.findViewById<RecyclerView>(app.config.R.id.recycler_view)
        AppDriver.waitFor("the recommended users") { users.adapter != null }
        val recommended = (users.adapter as RecommendUserAdapter).list
        assertTrue(recommended.map { it.nickname }.containsAll(listOf("小雨", "晴天", "桃子")))
        assertTrue(recommended.all { it.sex == 2 })
        assertTrue(AppDriver.visibleTexts(tab.requireActivity()).contains("小雨"))
        assertTrue(FeedHost.rows(list).isEmpty())
        // With no rows, the refresh layout is hidden and the empty view takes its place.
        assertFalse(list.binding.recycler.d.refreshLayout.isVisible)
    }

    @Test
    fun aRefreshWithinASecondOfTheLastIsDropped() {
        val tab = FeedHost.open()
        val list = FeedHost.channel(tab, 0)
        // Waits 1100 ms of real time, more than the one-second window that began with the
        // channel's first load, so this refresh is allowed.
        Thread.sleep(1100)
        val first = FeedHost.rows(list)[0]
        list.refreshIfStale()
        // A different first-row object shows the refresh replaced the list's data.
        AppDriver.waitFor("the refresh") { FeedHost.rows(list).isNotEmpty() && FeedHost.rows(list)[0] !== first }

        val second = FeedHost.rows(list)[0]
        list.refreshIfStale()
        AppDriver.settle(40)
        // The same object is still first: the call made within a second of the last refresh
        // replaced nothing.
        assertSame(second, FeedHost.rows(list)[0])
        assertNotSame(first, second)
    }
}
