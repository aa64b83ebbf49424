/*
 * Tests the profile's more sheet on one seeded profile: its entries, follow and unfollow, block
 * with its confirm dialog, and the remark. Each change is made on the first page and checked
 * twice. The first check is on that page, or through FollowManager and LiveEventBus. The second is
 * on a freshly opened page from reopen, which reads the profile from the server again. A follow
 * change must also appear on the bus key the detail page posts to, as a FollowStatusChangeBean
 * holding the user and 1 or 0.
 */
package profile

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.SetRemarkDialog
import com.nordeza.tata.common.net.entity.FollowStatusChangeBean
import com.nordeza.tata.home.ui.detail.UserDetailActivity
import databinding.SetRemarkBinding
import manager.FollowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 3: the profile's sheet (no WeChat here: no share entries) follows, blocks and sets a remark. */
@RunWith(RobolectricTestRunner::class)
class SheetTest {

    /** 远山 opens 晴天's profile. */
    private fun page() = ProfileHost.profile("13800000004", "100003")

    /** The profile as the server has it now: a new page read. */
    private fun reopen(): UserDetailActivity =
        ProfileHost.next<UserDetailActivity>("/home/userDetail", "100003").also { ProfileHost.loaded(it) }

    @Test
    fun followAndUnfollowFromSheet() {
        val page = page()
        // With no share entries, the sheet lists follow, remark, block and report, in that order.
        assertEquals(listOf("关注", "设置备注名", "拉黑", "举报"), ProfileHost.sheetEntries(page))
        val posted = mutableListOf<FollowStatusChangeBean>()
        // Every bean posted on the key is kept, so the last one is the latest change.
        LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED").observeForever(Observer { posted += it })

        ProfileHost.sheet(page, "关注")
        AppDriver.waitFor("the follow") { FollowManager.instance.getFollowState("100003") == true }
        // Here 1 stands for followed; below, 0 stands for unfollowed.
        assertEquals(FollowStatusChangeBean("100003", 1), posted.last())
        assertEquals("取消关注", ProfileHost.sheetEntries(reopen())[0])

        // The change goes through the first page's sheet again; reopen only read the state.
        ProfileHost.sheet(page, "取消关注")
        AppDriver.waitFor("the unfollow") { FollowManager.instance.getFollowState("100003") == false }
        assertEquals(FollowStatusChangeBean("100003", 0), posted.last())
        assertEquals("关注", ProfileHost.sheetEntries(reopen())[0])
    }

    @Test
    fun blockAsksFirstUnblockDoesNot() {
        val page = page()
        ProfileHost.sheet(page, "拉黑")
        val confirm = ProfileHost.popup<BaseDialog>(page)!!
        // Cancelling the dialog leaves the user unblocked.
        ProfileHost.click(ProfileHost.texts(confirm).first { it.text == "取消" })
        assertTrue(ProfileHost.sheetEntries(reopen()).contains("拉黑"))

        ProfileHost.sheet(page, "拉黑")
        ProfileHost.click(ProfileHost.texts(ProfileHost.popup<BaseDialog>(page)!!).first { it.text == "确定" })
        assertTrue(ProfileHost.sheetEntries(reopen()).contains("取消拉黑"))

        ProfileHost.sheet(page, "取消拉黑")
        // Unblocking shows no dialog.
        assertNull("unblocking asks nothing", ProfileHost.popup<BaseDialog>(page))
        assertTrue(ProfileHost.sheetEntries(reopen()).contains("拉黑"))
    }

    @Test
    fun remarkRenamesAndEmptyCancels() {
        val page = page()
        ProfileHost.sheet(page, "设置备注名")
        val dialog = SetRemarkBinding.bind(ProfileHost.popup<SetRemarkDialog>(page)!!.popupImplView)
        dialog.remarkInput.setText("晴晴")
        ProfileHost.click(dialog.confirmView)
        AppDriver.waitFor("the remark") { ProfileHost.popup<SetRemarkDialog>(page) == null }
        assertTrue(AppDriver.visibleTexts(page).contains("晴晴"))
        assertTrue(AppDriver.visibleTexts(reopen()).contains("晴晴"))

        ProfileHost.sheet(page, "设置备注名")
        val again = SetRemarkBinding.bind(ProfileHost.popup<SetRemarkDialog>(page)!!.popupImplView)
        assertEquals("晴晴", again.remarkInput.text.toString())
        // An empty remark clears the remark, and the nickname shows again on both pages.
        again.remarkInput.setText("")
        ProfileHost.click(again.confirmView)
        AppDriver.waitFor("the remark cleared") { ProfileHost.popup<SetRemarkDialog>(page) == null }
        assertTrue(AppDriver.visibleTexts(page).contains("晴天"))
        assertNotNull(AppDriver.visibleTexts(reopen()).firstOrNull { it == "晴天" })
    }
}
