/*
 * Opens a chat with 25 texts in its history and checks both the first view and paging back. The
 * chat loads the newest page first. Scrolling to the top loads the older page above it.
 */
package chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import message.Peers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppDriver

/** Job 1: the chat opens with the peer's info, the banners and the newest page; the top pages back until a short page. */
// A phone's height: on Robolectric's default 470dp screen the list under the title, banner and input is shorter than
// the peer's card, so no row is ever wholly shown at the top and no older page is asked for.
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class OpenChatTest {

    @Test
    fun opensOnTheNewestPageAndPagesBack() {
        val page = ChatHost.open("13800000002", "100003") {
            // Each message is one second newer than the one before, from 100 down to 76 seconds
            // ago, so index order is send order.
            repeat(25) { Peers.write("100003", "晴天", "消息$it", secondsAgo = 100L - it) }
        }
        val chat = ChatHost.fragment(page).binding
        assertEquals(View.VISIBLE, chat.clBanner.visibility)
        assertTrue("晴天" in AppDriver.visibleTexts(page))
        // The newest page holds twenty texts: numbers 5 through 24 of the 25.
        assertEquals((5..24).map { "消息$it" }, ChatHost.texts(page))

        // At the top, the older page goes in above; its five are short of a page, so paging stops there.
        chat.rvMsg.smoothScrollToPosition(0)
        // Scrolling to the top asks for the older page, which adds texts 0 to 4 in front.
        AppDriver.waitFor("the older page") { ChatHost.texts(page).size == 25 }
        assertEquals((0..24).map { "消息$it" }, ChatHost.texts(page))
        // Calling the idle scroll state directly checks that no further load starts; the count
        // stays at 25.
        chat.rvMsg.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        AppDriver.settle()
        assertEquals(25, ChatHost.texts(page).size)

        // The peer's card heads the list and opens the profile.
        chat.rvMsg.scrollToPosition(0)
        AppDriver.settle(2)
        chat.rvMsg.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The card's tap shows up as a request to the user detail route.
        assertTrue(AppDriver.asked("/home/userDetail"))
    }
}
