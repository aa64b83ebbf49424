/*
 * Shared helpers for the message tests. open logs a phone in and switches HomeActivity to the
 * message tab, and the row helpers read the conversation list's children as conversation items.
 * scrollToEnd drives list paging and menu opens a row's long-press menu. Helpers that change the
 * screen settle the main looper before reading it.
 */
package message

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import app.binding.RecentConversationItemBinding
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.home.ui.home.view.MessageTabFragment
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** The message tab as the user sees it after logging in. */
object MessageTab {
    fun open(phone: String): MessageTabFragment {
        val home = AppDriver.loginAs(phone) as HomeActivity
        home.binding.tabMessage.performClick()
        AppDriver.settle()
        return home.supportFragmentManager.findFragmentByTag("tab3") as MessageTabFragment
    }

    /**
     * Children that do not bind as a conversation item are skipped, so the result holds only
     * conversation rows in screen order.
     */
    fun rows(tab: MessageTabFragment): List<RecentConversationItemBinding> =
        tab.binding.conversationList.children.mapNotNull { runCatching { RecentConversationItemBinding.bind(it) }.getOrNull() }.toList()

    fun names(tab: MessageTabFragment) = rows(tab).map { it.tvName.text.toString() }

    /**
     * Throws NoSuchElementException when no visible row shows that name.
     */
    fun row(tab: MessageTabFragment, name: String) = rows(tab).first { it.tvName.text.toString() == name }.root

    /** Scrolls to the end of a list on a screen that shows one row of it, so that the list scrolls, then back. */
    fun scrollToEnd(list: RecyclerView) {
        val params = list.layoutParams as LinearLayout.LayoutParams
        // Shrinks the list to one row's height so that it can scroll, which needs at least one
        // child already laid out.
        list.layoutParams = LinearLayout.LayoutParams(params.width, list.getChildAt(0).height)
        AppDriver.settle()
        list.scrollBy(0, 100_000)
        AppDriver.settle()
        // Restores the original params before scrolling back, so later reads see the list at full
        // size from its top.
        list.layoutParams = params
        list.scrollToPosition(0)
        AppDriver.settle()
    }

    /** Long-presses the row and returns the menu it opens. */
    fun menu(row: View): View {
        row.performLongClick()
        AppDriver.settle()
        // The menu is the content of the latest popup window the app showed.
        return shadowOf(AppDriver.app).latestPopupWindow.contentView
    }
}
