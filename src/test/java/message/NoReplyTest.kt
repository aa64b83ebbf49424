/*
 * Builds a user with ten pinned conversations and two older unpinned ones that end up on the
 * no-reply list, with one of those peers logged in. The no-reply page opened from the tab must
 * list both archived rows, show the online dot only for the logged-in peer, and read both with one
 * tap, lowering the tab's total. A pin past the limit of ten is refused, and a confirmed delete
 * must last across a pause and resume.
 */
package message

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.binding.RecentConversationItemBinding
import app.config.R
import app.user.UserManager
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.home.ui.home.view.MsgNoReplyActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/** Job 4: the conversations page opens the no-reply list (what the model archived); online dots, read all, pin limit, delete. */
@RunWith(RobolectricTestRunner::class)
class NoReplyTest {

    private fun rows(page: MsgNoReplyActivity) = page.binding.recyclerView.children.map { RecentConversationItemBinding.bind(it) }.toList()

    private fun names(page: MsgNoReplyActivity) = rows(page).map { it.tvName.text.toString() }

    @Test
    fun noReplyListReadsAllRefusesAnEleventhPinAndDeletes() {
        // 远山 is on the app (logged in), 乙 isn't.
        Peers.logIn("13800000004")
        val tab = MessageTab.open("13800000005")
        val home = tab.requireActivity() as HomeActivity
        // Ten pinned conversations (pinned ones stay on the conversations page).
        for (i in 1..10) Peers.write("2000$i", "置顶$i", "你好")
        AppDriver.settle()
        // Settling first lets the ten conversations exist, and they are then pinned straight
        // through the IM conversation manager with no callback.
        for (i in 1..10) V2TIMManager.getConversationManager().pinConversation("c2c_2000$i", true, null)
        Peers.write("100004", "远山", "早上好", secondsAgo = 150)
        Peers.write("200102", "乙", "在吗", secondsAgo = 120)
        // Ten pins fill the limit, and the two messages written 150 s and 120 s ago are old enough
        // to be archived.
        AppDriver.waitFor("ten pinned, two archived") {
            UserManager.getInstance().getRecentConversations().count { it.isPinned } == 10 &&
                UserManager.getInstance().noReplyConversations().size == 2
        }
        // The tab total counts all twelve unread messages, the archived ones included.
        AppDriver.waitFor("twelve unread") { home.binding.tabMessage.text.toString() == "消息(12)" }

        tab.binding.noReplyEntry.performClick()
        val next = shadowOf(AppDriver.app).nextStartedActivity
        // The intent started by the entry is launched by hand and cast to the no-reply page.
        val page = AppDriver.launch(next) as MsgNoReplyActivity
        AppDriver.settle()
        // 乙, whose message is newer, is listed before 远山.
        assertEquals(listOf("乙", "远山"), names(page))
        // Only 远山 has logged in, so only that row's online dot becomes visible.
        AppDriver.waitFor("远山's online dot") { rows(page).map { it.viewOnline.visibility } == listOf(View.GONE, View.VISIBLE) }
        assertEquals("一键已读", page.binding.titleBar.rightText.toString())

        // Read all: both unread counts go, and so do they from the tab's total.
        page.binding.titleBar.children.first { it is TextView && it.text == "一键已读" }.performClick()
        // Reading both archived rows takes two off the tab total, from 12 to 10.
        AppDriver.waitFor("read") { home.binding.tabMessage.text.toString() == "消息(10)" }
        assertEquals("全部已读", page.binding.titleBar.rightText.toString())

        val row = page.binding.recyclerView.getChildAt(0)
        MessageTab.menu(row).findViewById<TextView>(R.id.tv_pin).performClick()
        // With ten conversations already pinned, an eleventh pin is refused with a toast.
        assertEquals("最多支持10个置顶", ShadowToast.getTextOfLatestToast())

        MessageTab.menu(row).findViewById<TextView>(R.id.tv_delete).performClick()
        AppDriver.settle()
        // Unlike on the tab, a delete here waits for the dialog's confirm button.
        page.findViewById<View>(R.id.base_dialog_confirm).performClick()
        AppDriver.waitFor("乙 deleted") { names(page) == listOf("远山") }
        // Back on the page later (from a chat, say), 乙 stays deleted.
        AppDriver.pauseAndResume(page)
        assertEquals(listOf("远山"), names(page))
    }
}
