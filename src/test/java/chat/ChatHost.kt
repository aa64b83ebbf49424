/*
 * Shared helper that brings a test to an open one-to-one chat and reads that chat back. open
 * resets process-wide state, logs in, runs the before hook, and follows the activity that the chat
 * notifier starts. The other functions each find the page's single MessageFragment and read its
 * binding or its paged adapter's data. Adapter positions are one more than message indexes,
 * because the peer's card sits at position 0.
 */
package chat

import android.os.SystemClock
import android.view.View
import app.chat.PagedMessageAdapter
import app.user.ChatNotifier
import app.user.MatchCallManager
import app.util.ClickGuard
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.im.view.MessageFragment
import com.nordeza.tata.im.view.P2PMessageActivity
import start.AppDriver

/** The one-to-one chat as the user opens it after logging in. */
object ChatHost {
    /** Logs in, lets what the peers send first arrive, then opens the chat with uid as the app's chat buttons do. */
    fun open(phone: String, uid: String, before: () -> Unit = {}): P2PMessageActivity {
        // The phone's clock tells today from the day the banner was closed: it reads the real date here too.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // A new process remembers no earlier click and no fast match of an earlier one (the tests share one JVM).
        ClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickGuard, Long.MIN_VALUE / 2)
        // Cleared so that a match left running by an earlier test does not change what the chat
        // opens to.
        MatchCallManager.matching = false
        val home = AppDriver.loginAs(phone)
        // before runs after login but before the chat opens, so any messages it writes are in the
        // history the chat loads.
        before()
        ChatNotifier.openP2pChat(uid)
        val page = AppDriver.follow(home) as P2PMessageActivity
        // The input is enabled only once the chat info has loaded, so callers get a page that is
        // ready to send.
        AppDriver.waitFor("the chat info") { fragment(page).binding.etText.isEnabled }
        return page
    }

    /**
     * single() fails if the page holds no MessageFragment or more than one.
     */
    fun fragment(page: P2PMessageActivity) = page.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()

    /**
     * Read from the adapter on every call, so waits built on it see messages as they arrive.
     */
    fun messages(page: P2PMessageActivity): List<ImMessageInfo> =
        (fragment(page).binding.rvMsg.adapter as PagedMessageAdapter).mData

    /** The texts of the text messages shown, oldest first. */
    fun texts(page: P2PMessageActivity) = messages(page).filter { it.msgType == 0 }.map { it.extra.toString() }

    /** Types the text and taps send. */
    fun send(page: P2PMessageActivity, text: String) {
        val binding = fragment(page).binding
        binding.etText.setText(text)
        binding.btnSend.performClick()
        // settle lets the send finish before the caller reads the list.
        AppDriver.settle()
    }

    /** The row view of the message at index (the peer's card is row 0). */
    fun row(page: P2PMessageActivity, index: Int): View {
        val list = fragment(page).binding.rvMsg
        // A message arriving late scrolls the list to its end again: scroll back until the row is laid out.
        AppDriver.waitFor("row $index") {
            // The lambda returns false after scrolling, so the wait retries until the holder at
            // index + 1 exists.
            list.findViewHolderForAdapterPosition(index + 1) != null || false.also { list.scrollToPosition(index + 1) }
        }
        // The position is offset by one for the peer's card at position 0.
        return list.findViewHolderForAdapterPosition(index + 1)!!.itemView
    }
}
