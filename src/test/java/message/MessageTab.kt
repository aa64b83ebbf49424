package message

import android.view.View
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

    fun rows(tab: MessageTabFragment): List<RecentConversationItemBinding> =
        tab.binding.conversationList.children.mapNotNull { runCatching { RecentConversationItemBinding.bind(it) }.getOrNull() }.toList()

    fun names(tab: MessageTabFragment) = rows(tab).map { it.tvName.text.toString() }

    fun row(tab: MessageTabFragment, name: String) = rows(tab).first { it.tvName.text.toString() == name }.root

    /** Long-presses the row and returns the menu it opens. */
    fun menu(row: View): View {
        row.performLongClick()
        AppDriver.settle()
        return shadowOf(AppDriver.app).latestPopupWindow.contentView
    }
}
