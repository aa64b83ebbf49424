/*
 * Checks a chat's text input with one peer. Blank text hides send, sent text is trimmed and clears
 * the input, only this peer's messages are listed, and emoji go in at the cursor. Sent and
 * received texts are read back through ChatHost.texts, in list order.
 */
package chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.R
import message.Peers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 2: a text goes out and a peer's text comes in; blank text keeps send hidden; another peer's message isn't shown; emoji go in from the panel. */
@RunWith(RobolectricTestRunner::class)
class TextTest {

    @Test
    fun sendAndReceiveText() {
        val page = ChatHost.open("13800000003", "100004")
        val chat = ChatHost.fragment(page).binding
        chat.etText.setText("   ")
        // Spaces alone count as blank, so send stays hidden.
        assertEquals(View.GONE, chat.btnSend.visibility)

        ChatHost.send(page, " 你好 ")
        val sent = ChatHost.messages(page).last()
        assertTrue(sent.isSelf && sent.status == 2)
        // The sent text is stored trimmed, without the spaces around it.
        assertEquals("你好", sent.extra)
        // The input is cleared after sending.
        assertEquals("", chat.etText.text.toString())
        // One's own bubble is drawn, not only the avatar.
        assertTrue(ChatHost.row(page, 0).findViewById<View>(R.id.Z7).width > 0)

        Peers.write("100004", "远山", "你好呀")
        // A message from another peer is written too; the final list shows it stays out of this
        // chat.
        Peers.write("100005", "子墨", "在吗")
        AppDriver.waitFor("the peer's reply") { "你好呀" in ChatHost.texts(page) }
        // settle gives the other peer's message time to arrive before the list is checked.
        AppDriver.settle()
        assertEquals(listOf("你好", "你好呀"), ChatHost.texts(page))
    }

    /** The emoji panel: a tapped emoji goes in at the cursor, its delete button takes one out. */
    @Test
    fun anEmojiGoesInAtTheCursor() {
        val page = ChatHost.open("13800000003", "100004")
        val chat = ChatHost.fragment(page).binding
        chat.etText.setText("ab")
        // The cursor sits between a and b.
        chat.etText.setSelection(1)
        chat.btnPlus.performClick()
        AppDriver.settle()
        assertEquals(View.VISIBLE, chat.panelEmotion.visibility)
        val emojis = chat.panelEmotion.findViewById<RecyclerView>(R.id.emoji_list)
        // Tapping position 1 puts its emoji at the cursor, between a and b.
        emojis.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("a😂b", chat.etText.text.toString())
        // The panel's delete removes the whole emoji in one tap, leaving ab.
        chat.panelEmotion.findViewById<View>(R.id.btn_delete).performClick()
        assertEquals("ab", chat.etText.text.toString())
    }
}
