/*
 * Has peers write to logged-in users and checks the message tab's conversation rows: newest first,
 * pinned rows above the rest, unread counts, and the long-press menu's pin and delete. A second
 * test uses messages of different ages to check which conversations stay active, which move to the
 * no-reply list and which are dropped.
 */
package message

import android.widget.TextView
import app.config.R
import app.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 1: peers' messages show at once on the message tab, pinned and newest first; tap opens the chat. */
@RunWith(RobolectricTestRunner::class)
class ConversationsTest {

    @Test
    fun peersMessagesShowPinnedAndNewestFirstAndOpenTheChat() {
        val tab = MessageTab.open("13800000009")
        Peers.write("100004", "远山", "在吗")
        Peers.write("100005", "子墨", "你好")
        // The newest message sorts first, so 子墨, who wrote last, leads.
        AppDriver.waitFor("both rows") { MessageTab.names(tab) == listOf("子墨", "远山") }
        assertEquals("你好", MessageTab.rows(tab)[0].tvContent.text.toString())
        // A single message gives the row an unread count of 1.
        assertEquals("1", MessageTab.rows(tab)[0].tvUnread.text.toString())

        // Pinned, 远山 goes first and stays there when 子墨 writes again.
        MessageTab.menu(MessageTab.row(tab, "远山")).findViewById<TextView>(R.id.tv_pin).performClick()
        AppDriver.waitFor("远山 pinned first") { MessageTab.names(tab) == listOf("远山", "子墨") }
        Peers.write("100005", "子墨", "还在吗")
        // 子墨's second message raises its unread count to 2, yet the row stays below the pinned one
        // at index 1.
        AppDriver.waitFor("子墨 has two unread") { MessageTab.rows(tab)[1].tvUnread.text.toString() == "2" }
        assertEquals(listOf("远山", "子墨"), MessageTab.names(tab))

        MessageTab.row(tab, "子墨").performClick()
        assertTrue(AppDriver.asked("/im/p2p"))

        // On this tab, delete from the menu removes the row without a further confirm tap.
        MessageTab.menu(MessageTab.row(tab, "子墨")).findViewById<TextView>(R.id.tv_delete).performClick()
        AppDriver.waitFor("子墨 deleted") { MessageTab.names(tab) == listOf("远山") }
    }

    /** The /app/config windows: unread 60 s, delete 600 s; 1003 is always kept and listed before the others. */
    @Test
    fun rowsPastTheWindowsAreArchivedOrDeleted() {
        val tab = MessageTab.open("13800000007")
        Peers.write("200001", "刚来的", "刚刚")
        // A message 120 s old is past the 60 s unread window, so 没回的 moves to the no-reply list.
        // 太久的, at 3600 s, is past the 600 s delete window and is dropped altogether.
        Peers.write("200002", "没回的", "两分钟前", secondsAgo = 120)
        Peers.write("200003", "太久的", "一小时前", secondsAgo = 3600)
        Peers.write("1003", "小助手", "一小时前", secondsAgo = 3600)
        AppDriver.waitFor("the active rows") { MessageTab.names(tab) == listOf("小助手", "刚来的") }
        // Only the row inside the delete window but past the unread window is counted as no-reply.
        assertEquals(listOf("没回的"), UserManager.getInstance().noReplyConversations().map { it.showName })
        // The recent list still holds the archived row, placed after the active ones.
        assertEquals(listOf("小助手", "刚来的", "没回的"), UserManager.getInstance().getRecentConversations().map { it.showName })
    }
}
