/*
 * Checks the system notices page end to end. 32 custom notices arrive from the notices sender, and
 * the page opens showing the newest 30. Scrolling to the top loads the other two. Of two later
 * notices only the type-1 one is added, shown with a router link in its content, an image and a
 * button that routes to the wallet.
 */
package message

import android.text.Spanned
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSystemMessageBinding
import com.nordeza.tata.home.ui.home.view.SystemNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import span.RouterClickableSpan
import start.AppDriver
import start.TestServer

/** Job 5: 1001's notices, 30 a page, older pages on top; new type-1 notices join, other types don't. */
@RunWith(RobolectricTestRunner::class)
class SystemNoticesTest {

    /**
     * Builds a notice's JSON with n in its title as 通知n, so assertions can tell notices apart by
     * number; the image points at the test backend.
     */
    private fun notice(type: Int, n: Int) =
        """{"type":$type,"styleType":4,"title":"通知$n","content":"余额有变动，去钱包看看","buttonText":"去看看",""" +
            """"router":"/wallet/index","routers":[{"text":"钱包","router":"/wallet/index"}],"image":"${TestServer.backend.url()}notice.png"}"""

    private fun titles(list: RecyclerView) = (0 until list.childCount).map {
        ItemSystemMessageBinding.bind(list.getChildAt(it)).tvTitle.text.toString()
    }

    @Test
    fun noticesPageBackAndOnlyNewType1NoticesJoin() {
        val tab = MessageTab.open("13800000006")
        // secondsAgo of 40 − n stamps notice 1 at 39 seconds ago and notice 32 at 8, so a higher
        // number is a newer notice.
        for (n in 1..32) Peers.writeCustom("1001", "系统通知", notice(1, n), secondsAgo = 40L - n)
        AppDriver.waitFor("the notices' row") { MessageTab.names(tab) == listOf("系统通知") }
        MessageTab.row(tab, "系统通知").performClick()
        val page = AppDriver.launch(shadowOf(AppDriver.app).nextStartedActivity) as SystemNotificationActivity
        AppDriver.settle()
        val list = page.binding.recyclerView
        // Only a page of 30 loads first, notices 3 to 32 with the oldest on top, so the last row
        // is number 32.
        assertEquals(30, list.adapter!!.itemCount)
        assertEquals("通知32", titles(list).last())
        // Opened, the notices are read.
        AppDriver.waitFor("read") { (tab.requireActivity() as com.nordeza.tata.home.ui.home.view.HomeActivity).binding.tabMessage.text.toString() == "消息" }

        list.scrollBy(0, -100_000)
        AppDriver.waitFor("the older page") { list.adapter!!.itemCount == 32 }

        Peers.writeCustom("1001", "系统通知", notice(2, 33))
        Peers.writeCustom("1001", "系统通知", notice(1, 34))
        AppDriver.waitFor("the new notice") { list.adapter!!.itemCount == 33 }
        list.scrollToPosition(32)
        AppDriver.settle()
        val last = ItemSystemMessageBinding.bind(list.getChildAt(list.childCount - 1))
        assertEquals("通知34", last.tvTitle.text.toString())
        val content = last.tvContent.text as Spanned
        assertEquals(1, content.getSpans(0, content.length, RouterClickableSpan::class.java).size)
        assertEquals(View.VISIBLE, last.ivImage.visibility)
        last.layoutButton.performClick()
        assertTrue(AppDriver.asked("/wallet/index"))
    }
}
