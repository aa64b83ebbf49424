/*
 * Drives the chat's more sheet. more opens it from the title bar and returns the dialog; tap
 * checks a row's label, taps it and waits for the sheet to close; pinned reads the pin flag back
 * from the IM conversation. A row's label flips after each tap, so the same row id is tapped twice
 * with its two labels in turn. Pin state is checked in IM, and block state in the user manager's
 * chat info, which the backend call updates.
 */
package chat

import android.widget.TextView
import app.user.UserManager
import com.nordeza.tata.im.dialog.MessageMoreDialog
import com.nordeza.tata.im.view.P2PMessageActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import res.R
import start.AppDriver

/** The host's "more": pin by IM once there is a conversation, block and unblock through the backend. */
@RunWith(RobolectricTestRunner::class)
class MoreTest {

    private fun more(page: P2PMessageActivity): MessageMoreDialog {
        page.binding.titleBar.ivRightMoreBar.performClick()
        AppDriver.waitFor("the more sheet") { AppDriver.popup<MessageMoreDialog>(page) != null }
        return AppDriver.popup<MessageMoreDialog>(page)!!
    }

    /** Opens the sheet, checks the row's label, taps it; the sheet closes. */
    private fun tap(page: P2PMessageActivity, id: Int, label: String) {
        val row = more(page).findViewById<TextView>(id)
        // Checking the label before the tap proves the previous tap changed the state shown.
        assertEquals(label, row.text.toString())
        row.performClick()
        AppDriver.waitFor("the sheet closed") { AppDriver.popup<MessageMoreDialog>(page) == null }
    }

    /**
     * Waits on an asynchronous IM lookup; an error leaves pinned null, so the wait fails rather
     * than returning a wrong value.
     */
    private fun pinned(uid: String): Boolean {
        var pinned: Boolean? = null
        // The conversation ID is the user ID with the c2c_ prefix.
        V2TIMManager.getConversationManager().getConversation("c2c_$uid", object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(c: V2TIMConversation) { pinned = c.isPinned }
            override fun onError(code: Int, desc: String?) {}
        })
        AppDriver.waitFor("the conversation") { pinned != null }
        return pinned!!
    }

    @Test
    fun pinAndBlockFromTheMoreSheet() {
        // A pair no other test writes to or blocks: the IM and backend stand-ins keep their state for the whole JVM.
        val page = ChatHost.open("13800000011", "100007")
        // No message yet: no conversation, no pin row.
        val first = more(page)
        // Before any message there is no conversation, so the pin row is hidden.
        assertFalse(first.findViewById<TextView>(R.id.tv_pin).isShown)
        first.findViewById<TextView>(R.id.tv_cancel).performClick()
        AppDriver.waitFor("the sheet closed") { AppDriver.popup<MessageMoreDialog>(page) == null }

        // Sending one message creates the conversation that the pin row needs.
        ChatHost.send(page, "你好")
        tap(page, R.id.tv_pin, "置顶聊天")
        assertTrue(pinned("100007"))
        tap(page, R.id.tv_pin, "取消置顶")
        assertFalse(pinned("100007"))

        tap(page, R.id.tv_black, "拉黑")
        // The block goes through the backend and reaches the chat info later, hence the wait on
        // meBlackTargetUser.
        AppDriver.waitFor("the block") { UserManager.instance.getImChatInfo()?.meBlackTargetUser == 1 }
        tap(page, R.id.tv_black, "取消拉黑")
        AppDriver.waitFor("the unblock") { UserManager.instance.getImChatInfo()?.meBlackTargetUser == 0 }
    }
}
