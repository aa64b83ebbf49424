/*
 * Checks the recommend tab's paged user list by reading the adapter of the type 1
 * CommendListFragment. A long scroll makes the list load its second page, and a tap on the first
 * row must ask the router for the user detail page.
 */
package home

import com.nordeza.tata.common.net.entity.HomeListBean
import com.nordeza.tata.home.ui.commend.CommendListFragment
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 2: the recommend tab lists the stand-in's users a page at a time; tapping one asks for its profile page. */
@RunWith(RobolectricTestRunner::class)
class RecommendListTest {

    /**
     * Keeps only entries whose class is exactly HomeListBean and that are not paper-tape items, so
     * subclasses and tape entries in the adapter are not counted as users.
     */
    private fun users(list: CommendListFragment) =
        list.adapter!!.list.filter { it.javaClass == HomeListBean::class.java && !it.isPaperTapeOn() }.map { it.nickname }

    @Test
    fun listShowsUsersAndLoadsTheNextPage() {
        val home = HomeHost.tab<HomeCommendFragment>(0)
        // The recommend fragment holds several list fragments as children, and type 1 is the one
        // whose pages are asserted.
        val list = home.childFragmentManager.fragments.filterIsInstance<CommendListFragment>().first { it.type == 1 }
        // 小雨 is a woman: the men, by uid, four to a page.
        assertEquals(listOf("阿杰", "远山", "子墨", "北辰"), users(list))

        // Scrolling far past the end makes the list ask for the next page, and settle lets the
        // request and the adapter update finish.
        list.binding.list.d.recyclerView.scrollBy(0, 100_000)
        AppDriver.settle()
        assertEquals(listOf("阿杰", "远山", "子墨", "北辰", "老周", "阿哲", "大海", "阿明"), users(list))

        // Scrolling back gives row 0 a bound view holder again, so
        // findViewHolderForAdapterPosition does not return null.
        list.binding.list.d.recyclerView.scrollToPosition(0)
        AppDriver.settle()
        val first = list.binding.list.d.recyclerView.findViewHolderForAdapterPosition(0)!!
        HomeHost.click(first.itemView)
        assertTrue(AppDriver.asked("/home/userDetail"))
    }
}
