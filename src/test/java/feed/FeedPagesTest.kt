/*
 * Follows three feed links to their pages and checks what each page loads. A moment's topic tag
 * opens the topic page. The router's user path opens the user's own moments, where a row's options
 * dialog changes who can see a moment or deletes it. The love row's more link opens the love list.
 * AppDriver.follow picks up the activity the click started, and waitFor holds until the page's
 * data has arrived.
 */
package feed

import android.app.AlertDialog
import com.nordeza.tata.feed.activity.LoveListActivity
import com.nordeza.tata.feed.activity.MyMomentsActivity
import com.nordeza.tata.feed.activity.TopicActivity
import com.nordeza.tata.feed.fragment.LifeListFragment
import app.feed.life.LifeFeedAdapter
import app.feed.life.LifeMomentListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import router.RouteNavigator
import start.AppDriver

/** Jobs 6, 7 and 8: a topic's page, the user's own moments with their options, the love stories. */
@RunWith(RobolectricTestRunner::class)
class FeedPagesTest {

    @Test
    fun aTopicTagOpensTheTopicsMoments() {
        val list = FeedHost.channel(FeedHost.open(), 0)
        // Clicking the moment's secondText starts the topic page, which follow then takes from the
        // list's activity.
        FeedHost.click(FeedHost.momentRow(list, 8).binding.secondText)
        val page = AppDriver.follow(list.requireActivity()) as TopicActivity
        AppDriver.waitFor("the topic's moments") { AppDriver.visibleTexts(page).contains("海边的日落") }
        assertTrue(AppDriver.visibleTexts(page).contains("周末去哪儿"))
        // The topic page hosts its own LifeListFragment, so the FeedHost helpers work on it too.
        val topicList = page.supportFragmentManager.fragments.filterIsInstance<LifeListFragment>().single()
        // Only the topic's moments (小雨 sees her own private one), no banner, love or hot rows.
        assertEquals(listOf(8, 5, 1), FeedHost.rows(topicList).map { it.feed!!.id })
    }

    @Test
    fun myMomentsChangeWhoSeesThemAndDelete() {
        val tab = FeedHost.open()
        // The mine tab's entry to the user's moments.
        RouteNavigator.navigate("/life/user")
        val page = AppDriver.follow(tab.requireActivity()) as MyMomentsActivity
        AppDriver.waitFor("the moments") { page.adapter.list.isNotEmpty() }
        // Ids 5 then 2: the user's own moments, higher id first.
        assertEquals(listOf(5, 2), page.adapter.list.map { it.id })
        fun row(index: Int) = page.list.d.recyclerView.findViewHolderForAdapterPosition(index) as LifeMomentListAdapter.LifeMomentViewHolder
        // image3 is hidden while the moment is open to others and shows once only its author may
        // see it.
        assertFalse(row(1).binding.image3.isShown)

        // Opens a row's options from image2 and picks an item by index in the latest AlertDialog.
        // Index 1 limits who sees the moment and index 0 deletes it, as the waits below confirm.
        fun option(index: Int, which: Int) {
            FeedHost.click(row(index).binding.image2)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(which)
            AppDriver.settle()
        }
        option(1, 1)
        AppDriver.waitFor("only 小雨 sees it") { row(1).binding.image3.isShown }
        option(1, 0)
        AppDriver.waitFor("the deletion") { page.adapter.list.size == 1 }
        // A reload from the server after the deletion must not bring the deleted moment back.
        page.list.d.refreshLayout.autoRefresh()
        AppDriver.settle(40)
        assertEquals(listOf(5), page.adapter.list.map { it.id })
    }

    @Test
    fun theLoveRowsMoreLinkListsTheLoves() {
        val list = FeedHost.channel(FeedHost.open(), 0)
        val love = FeedHost.row<LifeFeedAdapter.LoveViewHolder>(list, 2)
        FeedHost.click(love.binding.layoutMoreLove)
        val page = AppDriver.follow(list.requireActivity()) as LoveListActivity
        AppDriver.waitFor("the loves") { AppDriver.visibleTexts(page).contains("爱情故事") }
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("同城的缘分", "从网友到恋人")))
        // The love list holds three rows.
        assertTrue(page.list.d.recyclerView.adapter!!.itemCount == 3)
    }
}
