/*
 * Checks that the message tab's label counts unread peer messages. One message shows 消息(1) and two
 * more make 3. Marking a peer's conversation read removes that peer's messages from the count,
 * until the label is plain 消息.
 */
package message

import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 2: the message tab shows the unread total; reading a conversation lowers it. */
@RunWith(RobolectricTestRunner::class)
class UnreadCountTest {

    @Test
    fun peersMessagesCountOnTheTabAndReadingLowersIt() {
        val home = AppDriver.loginAs("13800000001") as HomeActivity
        val tab = home.binding.tabMessage
        Peers.write("100004", "远山", "在吗")
        AppDriver.waitFor("one unread") { tab.text.toString() == "消息(1)" }
        Peers.write("100005", "子墨", "你好")
        // This second message from the first peer gives that conversation two unread, which is why
        // marking it read later leaves exactly one.
        Peers.write("100004", "远山", "周末爬山吗")
        AppDriver.waitFor("three unread") { tab.text.toString() == "消息(3)" }

        // Reading 远山's conversation (as the chat page does) leaves 子墨's one.
        V2TIMManager.getMessageManager().markC2CMessageAsRead("100004", null)
        AppDriver.waitFor("one left") { tab.text.toString() == "消息(1)" }
        V2TIMManager.getMessageManager().markC2CMessageAsRead("100005", null)
        AppDriver.waitFor("none left") { tab.text.toString() == "消息" }
    }
}
