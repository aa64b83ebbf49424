/*
 * Opens the message tab's call records for a logged-in user and reads each visible row through
 * ProfileHeaderBinding. The first page holds two records, and scrolling adds a third. Tapping a
 * row asks for the chat, and tapping a row's icon asks for a video or voice call matching the
 * record. An account state of 6 or 7 on the cached user info stops the call and shows a toast.
 */
package message

import android.graphics.Color
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileHeaderBinding
import app.user.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver

/** Job 7: the call log a page at a time; a row opens the chat, its icon asks for a call of the record's type. */
@RunWith(RobolectricTestRunner::class)
class CallRecordsTest {

    /**
     * Binds every attached child as a row, so only rows on screen are returned, in layout order.
     */
    private fun rows(list: RecyclerView) = list.children.map { ProfileHeaderBinding.bind(it) }.toList()

    @Test
    fun callLogOpensChatsAndCallsOfItsType() {
        val tab = MessageTab.open("13800000001")
        tab.binding.tabCallRecords.performClick()
        val list = tab.binding.callRecordList
        AppDriver.waitFor("the first page") { rows(list).map { it.subtitleView.text.toString() } == listOf("远山", "子墨") }
        assertEquals("未接听", rows(list)[1].titleView.text.toString())
        // The missed-call status text is drawn in red, #FF3B30.
        assertEquals(Color.parseColor("#FF3B30"), rows(list)[1].titleView.currentTextColor)
        MessageTab.scrollToEnd(list)
        // Three items in all means the second page added one record.
        AppDriver.waitFor("the next page") { list.adapter!!.itemCount == 3 }

        rows(list)[1].root.performClick()
        assertTrue(AppDriver.asked("/im/p2p"))
        // 远山's was a video call, 子墨's a voice call.
        rows(list)[0].iconView.performClick()
        assertTrue(AppDriver.asked("/video/chat"))
        // Settling between taps lets the video request finish before the second icon is tapped.
        AppDriver.settle()
        rows(list)[1].iconView.performClick()
        assertTrue(AppDriver.asked("/audio/chat"))
    }

    @Test
    fun anAccountInState6Or7IsToldAndNotCalled() {
        val tab = MessageTab.open("13800000001")
        tab.binding.tabCallRecords.performClick()
        val list = tab.binding.callRecordList
        AppDriver.waitFor("the first page") { rows(list).size == 2 }
        // The state is changed on the in-memory user info, and the icon tap that follows must see
        // it. State 6 and state 7 each give their own toast, and neither asks for a call.
        UserManager.instance.getUserInfo()!!.state = 6
        rows(list)[0].iconView.performClick()
        assertEquals("账号状态异常，暂时无法使用", ShadowToast.getTextOfLatestToast())
        assertFalse(AppDriver.asked("/video/chat"))
        AppDriver.settle()
        UserManager.instance.getUserInfo()!!.state = 7
        rows(list)[0].iconView.performClick()
        assertEquals("账号已被限制，暂时无法使用", ShadowToast.getTextOfLatestToast())
        assertFalse(AppDriver.asked("/video/chat"))
    }
}
