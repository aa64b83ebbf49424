/*
 * Drives the long-press message menu. menu opens it on a row's bubble and returns the newest popup
 * window's content, and choose taps an item with real touch events and confirms any dialog that
 * follows. The first test orders its steps by index: one peer message and then two sent texts, so
 * index 0 is the peer's, 1 is the first sent and 2 the second. Deleting index 2 before revoking
 * index 1 keeps index 1 on the same message.
 */
package chat

import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.config.R
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.im.view.P2PMessageActivity
import com.tencent.imsdk.v2.V2TIMManager
import message.Peers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** Job 7: a long press opens the menu: copy, delete, and revoke of one's own message (a peer's revoke shows too). */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private fun menu(page: P2PMessageActivity, index: Int): View {
        ChatHost.row(page, index).findViewById<View>(R.id.Z7).performLongClick()
        AppDriver.settle()
        // Reads the latest popup window Robolectric recorded, which is the menu the long press
        // just opened.
        return shadowOf(AppDriver.app).latestPopupWindow.contentView
    }

    /** A finger's tap on the menu's item: down and up at its middle, as the popup's window hands them on. */
    private fun choose(page: P2PMessageActivity, menu: View, item: Int) {
        val view = menu.findViewById<View>(item)
        // A zero-sized item would receive the touch at its corner, and the tap would miss.
        assertTrue("the item is laid out", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // The events go to the popup's root view in window coordinates, the way a finger reaches
        // the window, rather than through performClick on the item.
        menu.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        menu.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppDriver.settle()
        // Items that ask for confirmation get it; when no BaseDialog is up, this does nothing.
        AppDriver.popup<BaseDialog>(page)?.findViewById<View>(R.id.base_dialog_confirm)?.performClick()
        AppDriver.settle()
    }

    @Test
    fun copyDeleteRevoke() {
        // The peer's text is written before the chat opens, so it loads as index 0.
        val page = ChatHost.open("13800000008", "100003") { Peers.write("100003", "晴天", "早上好") }
        ChatHost.send(page, "撤回这条")
        ChatHost.send(page, "删掉这条")

        val peers = menu(page, 0)
        // Revoke is hidden on a peer's message.
        assertEquals(View.GONE, peers.findViewById<View>(R.id.tv_revoke).visibility)
        choose(page, peers, R.id.tv_copy)
        val clipboard = AppDriver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("早上好", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Index 2 is the second sent text; once it is deleted, the list holds the peer's text and
        // the first sent one.
        choose(page, menu(page, 2), R.id.tv_delete)
        assertEquals(listOf("早上好", "撤回这条"), ChatHost.texts(page))

        choose(page, menu(page, 1), R.id.tv_revoke)
        AppDriver.settle()
        // The revoked message keeps its place at index 1, its type becomes 531, and the notice
        // text is shown.
        assertEquals(531, ChatHost.messages(page)[1].msgType)
        assert("你撤回了一条消息" in AppDriver.visibleTexts(page))

        // The peer revokes its own message through the IM manager by message ID; the chat updates
        // through a callback, so the test waits.
        V2TIMManager.revokeFromPeer("100003", ChatHost.messages(page)[0].timMessage!!.msgID)
        AppDriver.waitFor("the peer's revoke") { ChatHost.messages(page)[0].msgType == 531 }
        AppDriver.settle()
        assert("对方撤回了一条消息" in AppDriver.visibleTexts(page))
    }

    @Test
    fun noRevokePastTwoMinutes() {
        val page = ChatHost.open("13800000008", "100007")
        ChatHost.send(page, "三分钟前")
        // Sent three minutes ago, as the IM server stamps it.
        val sent = ChatHost.messages(page).single().timMessage!!
        // The timestamp is in seconds, so moving it back 180 makes the message three minutes old,
        // past the two-minute window.
        sent.javaClass.getDeclaredField("timestamp").apply { isAccessible = true }.setLong(sent, sent.timestamp - 180)
        assertEquals(View.GONE, menu(page, 0).findViewById<View>(R.id.tv_revoke).visibility)
    }
}
