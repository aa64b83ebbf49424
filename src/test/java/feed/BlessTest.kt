/*
 * Clicks the blessing on a love-story row and the heat on a hot-topic row. Each count must rise by
 * one and only once, and the hot popup's count and its row must stay in step. Every expected text
 * is the adapter's count read before the click, plus one, so nothing rests on the fixture's
 * numbers.
 */
package feed

import android.view.ViewGroup
import app.feed.life.LifeFeedAdapter
import com.nordeza.tata.feed.dialog.FeedHotImagePopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 4: a love story's blessing and a hot topic's heat, taken once, update the rows and an open hot popup. */
@RunWith(RobolectricTestRunner::class)
class BlessTest {

    @Test
    fun blessingsUpdateRowsAndTheOpenPopup() {
        val tab = FeedHost.open()
        val list = FeedHost.channel(tab, 0)
        val love = FeedHost.row<LifeFeedAdapter.LoveViewHolder>(list, 2)
        // The count comes from the row's data in the adapter, not from the view, so it is the
        // value before any click.
        val blessings = FeedHost.rows(list)[2].love!!.loveHotNum.toInt()
        FeedHost.click(love.binding.loveView)
        AppDriver.waitFor("the blessing") { love.binding.loveView.isSelected }
        assertEquals("${blessings + 1}", love.binding.loveView.text.toString())
        // A second blessing is refused: the count stays.
        FeedHost.click(love.binding.loveView)
        assertEquals("${blessings + 1}", love.binding.loveView.text.toString())

        val hot = FeedHost.row<LifeFeedAdapter.HotViewHolder>(list, 4)
        val heat = FeedHost.rows(list)[4].hot!!.hotCount.toInt()
        // Tapping the hot row's image opens the popup as a child view of the activity's content
        // layout, which is why it is searched for there below.
        FeedHost.click(hot.binding.squareImage)
        val content = tab.requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // single() fails if the popup did not open or opened twice.
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<FeedHotImagePopup>().single()
        val popupHot = popup.findViewById<com.nordeza.tata.feed.view.FeedHotView>(app.config.R.id.feed_hot_view)
        FeedHost.click(popupHot)
        AppDriver.waitFor("the heat") { popupHot.isSelected }
        assertEquals("${heat + 1}", popupHot.text.toString())
        // The row's own heat view must also be selected and show the new count, so a heat given in
        // the popup reaches the list.
        assertTrue(hot.binding.feedHotView.isSelected)
        assertEquals("${heat + 1}", hot.binding.feedHotView.text.toString())
    }
}
