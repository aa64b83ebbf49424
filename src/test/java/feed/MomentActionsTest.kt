/*
 * Taps the star and the heart under a feed moment and checks both the row and the adapter's data.
 * The star praises once: the count rises by one, a second tap changes nothing, and a reload
 * agrees. The heart's first tap greets the author; its second asks the router for the chat, which
 * AppDriver.asked reports.
 */
package feed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Jobs 2 and 3: a moment's star praises it once; its heart greets the author, then opens the chat. */
@RunWith(RobolectricTestRunner::class)
class MomentActionsTest {

    @Test
    fun theStarPraisesOnceAndAPraisedStarSendsNothing() {
        val list = FeedHost.channel(FeedHost.open(), 0)
        var row = FeedHost.momentRow(list, 7)
        // The count is read from the adapter's data before the click. The expected text is that
        // count plus one.
        val before = FeedHost.rows(list).first { it.feed?.id == 7 }.feed!!.praiseCount
        // The star the user sees under the moment, not the same id in the row's (hidden) player.
        assertTrue(row.binding.firstImage.isShown)
        FeedHost.click(row.binding.firstImage)
        AppDriver.waitFor("the praise") { row.binding.firstImage.isSelected }
        assertEquals("${before + 1}", row.binding.firstText.text.toString())

        // A second tap on the already selected star must leave the count unchanged.
        FeedHost.click(row.binding.firstImage)
        assertEquals("${before + 1}", row.binding.firstText.text.toString())
        // The backend kept one praise: a refresh shows the same.
        list.binding.recycler.d.refreshLayout.autoRefresh()
        AppDriver.settle(40)
        // The refresh rebinds the list, so the row is looked up again rather than reused.
        row = FeedHost.momentRow(list, 7)
        assertTrue(row.binding.firstImage.isSelected)
        assertEquals("${before + 1}", row.binding.firstText.text.toString())
    }

    @Test
    fun theHeartGreetsThenOpensTheChat() {
        val list = FeedHost.channel(FeedHost.open(), 0)
        val row = FeedHost.momentRow(list, 7)
        FeedHost.click(row.binding.thirdImage)
        // The greeting is read from the moment's data, not from the heart view.
        AppDriver.waitFor("the greeting") { FeedHost.rows(list).first { it.feed?.id == 7 }.feed!!.isGreeted() }

        FeedHost.click(row.binding.thirdImage)
        // The second tap is judged by the route it asked for, not by a page being started.
        assertTrue(AppDriver.asked("/im/p2p"))
    }
}
