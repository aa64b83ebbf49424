/*
 * Drives the report page's message picker against its 20-message limit. ReportIMManager holds the
 * shared selection: the picker's rows and its select-all write into msgList, the upload button
 * checks its size, and leaving the report page empties it. The test grows the selection to 21 by
 * paging back after select-all. It then shrinks the selection to check that the upload goes
 * through.
 */
package chat

import androidx.core.view.isVisible
import app.user.ReportIMManager
import com.nordeza.tata.common.activity.report.ReportActivity
import com.nordeza.tata.im.view.MessageReportActivity
import com.nordeza.tata.im.view.MessageReportFragment
import message.Peers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import profile.ProfileHost
import start.AppDriver

/** Job 9: the report page's chat picker: rows checked one by one or all up to imLimitCount (20 in the seed); past it, upload refuses. */
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class ReportMessagesTest {

    @Test
    fun picksMessagesUpToTheLimit() {
        // 小北 has 21 texts from 阿明 and reports him.
        val home = AppDriver.loginAs("13800000012")
        // Writes 21 texts a second apart, so one is left for the older page after the newest 20.
        repeat(21) { Peers.write("100011", "阿明", "消息$it", secondsAgo = 100L - it) }
        // ProfileHost.next opens the report route for the reported user and returns the
        // ReportActivity it started.
        val report = ProfileHost.next<ReportActivity>("/common/report", "100011")
        AppDriver.waitFor("the chat entry") { report.binding.viewSelectIm.isVisible }
        ProfileHost.click(report.binding.viewSelectIm)
        val page = AppDriver.follow(report) as MessageReportActivity
        val picker = page.supportFragmentManager.fragments.filterIsInstance<MessageReportFragment>().single()
        val rows = picker.adapter!!
        AppDriver.waitFor("the newest page") { rows.itemCount == 20 }
        // The newest page holds texts 1 to 20, so text 0 waits for the older page.
        assertEquals((1..20).map { "消息$it" }, rows.mData.map { it.extra.toString() })
        assertEquals("阿明", page.binding.textThree.text.toString())
        // Nothing is selected yet, so upload is disabled.
        assertFalse(picker.binding.uploadButton.isEnabled)

        // Select all takes the newest 20, the limit.
        ProfileHost.click(page.binding.textTwo)
        AppDriver.waitFor("all selected") { picker.binding.uploadButton.isEnabled }
        // Select all covers only the loaded rows, the 20 of the first page.
        assertEquals(20, ReportIMManager.instance.msgList.size)
        assertEquals("取消全选", page.binding.textTwo.text.toString())

        // The older page at the top; its row checked too is one past the limit: the toast, and the page stays.
        val list = picker.binding.messageRecyclerView
        // Scrolling to the last row first means the large upward smooth scroll starts from the
        // bottom and reaches the top, which loads the older page.
        list.scrollToPosition(19)
        AppDriver.settle()
        list.smoothScrollBy(0, -100000)
        AppDriver.waitFor("the older page") { rows.itemCount == 21 }
        assertEquals("消息0", rows.getItem(0).extra.toString())
        list.scrollToPosition(0)
        AppDriver.settle()
        // Once the older page is in at the top, position 0 is text 0.
        val oldest = list.findViewHolderForAdapterPosition(0)!!.itemView
        ProfileHost.click(oldest)
        // Checking a row past the limit is allowed, because the limit is enforced only on upload.
        assertEquals(21, ReportIMManager.instance.msgList.size)
        ProfileHost.click(picker.binding.uploadButton)
        assertEquals("最多20条，超出部分无法上传", ShadowToast.getTextOfLatestToast())
        // The picker stays open so that the selection can be cut back.
        assertFalse(page.isFinishing)

        // Unchecked again, the 20 go with the report.
        ProfileHost.click(oldest)
        // Unchecking text 0 brings the count back to 20, and upload then closes the picker.
        ProfileHost.click(picker.binding.uploadButton)
        assertTrue(page.isFinishing)
        AppDriver.pauseAndResume(report)
        // The resumed report page shows the selection as picked.
        assertTrue("已选择" in AppDriver.visibleTexts(report))

        // Leaving the report page drops the selection.
        report.onBackPressed()
        AppDriver.inFront(home)
        // Back on the home screen after leaving the report page, the shared selection is empty.
        assertTrue(ReportIMManager.instance.isMsgMapEmpty())
    }
}
