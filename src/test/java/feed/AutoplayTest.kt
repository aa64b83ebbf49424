/*
 * Scrolls the recommend channel so a video moment's player goes from cut off, to whole, to gone.
 * At each step it checks the list fragment's currentPlayerView and the shared player's
 * playWhenReady. The moment is found by its feed id, 8, through FeedHost.
 */
package feed

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** The autoplay rule: a video moment plays once the list shows its player whole, not while it is cut off; it pauses once its row leaves. */
@RunWith(RobolectricTestRunner::class)
class AutoplayTest {

    @Test
    fun aVideoPlaysOnlyWhenShownWhole() {
        val list = FeedHost.channel(FeedHost.open(), 0)
        val row = FeedHost.momentRow(list, 8)
        val rv = FeedHost.recycler(list)
        // The first page's autoplay pass: the video's player runs past the list's bottom.
        AppDriver.settle(40)
        // The row's top plus the player's bottom inside the row gives the player's bottom edge in
        // list coordinates. A value past the list height means the player is cut off.
        assertTrue(row.itemView.top + row.binding.player.root.bottom > rv.height)
        assertNull(list.currentPlayerView)

        // Scrolling by the player's top offset brings the player's top edge to the list's top, so
        // the whole player shows.
        rv.smoothScrollBy(0, row.itemView.top + row.binding.player.root.top)
        AppDriver.waitFor("the video to play") { list.currentPlayerView === row.binding.player.player }
        assertTrue(list.player!!.playWhenReady)

        // The row leaves the list: its video pauses.
        rv.scrollBy(0, rv.height * 3)
        AppDriver.waitFor("the video to pause") { !list.player!!.playWhenReady }
    }
}
