/*
 * Opens the who-saw-me list for a man without VIP and finds visitor rows by name. The rows are
 * blurred, counts cap at 99+, and a tap opens no profile while VIP is on sale. Buying VIP from
 * BuyVipDialog removes the blur and hides the member bar. After that, a tap opens the visitor's
 * profile.
 */
package profile

import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.mine.ui.seeme.view.WhoSeeMeActivity
import databinding.DialogBuyVipBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import ui.binding.PortraitProfileBinding

/** Job 6: who saw me; a man without VIP sees them blurred and can't open them until he becomes a member. */
@RunWith(RobolectricTestRunner::class)
class WhoSeeMeTest {

    /**
     * Scrolls to every position so that each holder is bound. A row matches when either its nick
     * text or its trimmed follow text is the name.
     */
    private fun row(page: WhoSeeMeActivity, name: String): PortraitProfileBinding {
        val list = page.binding.recyclerView
        return (0 until list.adapter!!.itemCount).map {
            list.scrollToPosition(it)
            AppDriver.settle(2)
            PortraitProfileBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView)
        }.first { it.nickText.text.toString() == name || it.followText.text.toString().trim() == name }
    }

    @Test
    fun blurredUntilMember() {
        // 阿哲 (a man, no VIP) was seen by 晴天 120 times and by 桃子 twice.
        val page = ProfileHost.open<WhoSeeMeActivity>("13800000009", "/see/me")
        AppDriver.waitFor("the visitors") { (page.binding.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        val sunny = row(page, "晴天")
        assertTrue(sunny.actionLayout.isShown && !sunny.infoLayout.isShown)
        // 120 views show as 99+.
        assertEquals("99+次", sunny.likeText.text.toString())
        assertEquals("2次", row(page, "桃子").likeText.text.toString())
        assertTrue(page.binding.llBecomeMember.isShown)
        // VIP is on sale: a tap opens nothing.
        ProfileHost.click(sunny.root)
        assertFalse(AppDriver.asked("/home/userDetail"))

        ProfileHost.click(page.binding.btnBecomeMember)
        val dialog = ProfileHost.popup<BuyVipDialog>(page)!!
        // The goods have loaded once the option with id 1 is checked.
        AppDriver.waitFor("the goods") { DialogBuyVipBinding.bind(dialog.popupImplView).goodsGroup.checkedRadioButtonId == 1 }
        ProfileHost.click(DialogBuyVipBinding.bind(dialog.popupImplView).buyDiamond)
        AppDriver.waitFor("the list without blur") { row(page, "晴天").infoLayout.isShown }
        // Without the blur, the count moves to fansText, still capped.
        assertEquals("99+次", row(page, "晴天").fansText.text.toString())
        assertFalse(page.binding.llBecomeMember.isShown)
        ProfileHost.click(row(page, "晴天").root)
        assertTrue(AppDriver.asked("/home/userDetail"))
    }
}
