/*
 * Opens the gift panel for user 100003 as the chat page does, with the P2P chat front page, the
 * gift type and a callback that ignores its arguments. It then finds the panel among the home
 * page's popups. Sending the chosen first gift must take the shown balance from 120 to 110.
 * Picking the second gift and sending again must open the top-up popup and leave 110 on screen.
 */
package wallet

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import app.config.R
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.user.GiftManager
import com.nordeza.tata.common.dialog.TopupDialog
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.common.view.gift.GiftDialog
import com.nordeza.tata.home.ui.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 8: the chat's gift button opens the panel; a gift sent comes off the diamonds; too few diamonds opens the top-up offer. */
@RunWith(RobolectricTestRunner::class)
class GiftTest {

    @Test
    fun sendGiftsUntilTheDiamondsRunShort() {
        // 远山 holds 120 diamonds; the chat page opens the panel for 晴天 as its gift button does.
        val home = AppDriver.loginAs("13800000004") as HomeActivity
        GiftManager.instance.showGiftPanel(home, home.lifecycleScope, "100003",
            BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage, BuyDiamondDialogType.GIFT.type) { _, _ -> }
        AppDriver.settle()
        // The !! fails the test at once if showGiftPanel put up no GiftDialog.
        val panel = Wallet.popup<GiftDialog>(home)!!
        assertTrue(AppDriver.visibleTexts(home).containsAll(listOf("礼物", "玫瑰", "跑车", "120")))

        // The first gift (玫瑰, 10) is chosen: sending one leaves 110.
        panel.popupImplView.findViewById<View>(R.id.tabs_text_fourth).performClick()
        // The check is retried on the visible texts rather than taken once after settle; the
        // description names what was awaited if it never comes.
        AppDriver.waitFor("the balance after sending") { "110" in AppDriver.visibleTexts(home) }

        // 跑车 costs 500: the backend answers 1998 and the top-up offer opens.
        gift(panel, 1).performClick()
        AppDriver.settle()
        // tabs_text_fourth is the same control that sent the first gift, now sending the second.
        panel.popupImplView.findViewById<View>(R.id.tabs_text_fourth).performClick()
        AppDriver.waitFor("the top-up offer") { Wallet.popup<TopupDialog>(home) != null }
        // The refused send must leave the balance as it was: 120 − 10 = 110.
        assertTrue("110" in AppDriver.visibleTexts(home))
    }

    /** The gift at index in the panel's grid page. */
    private fun gift(panel: GiftDialog, index: Int): View {
        // last() takes the final RecyclerView among the pager's descendants as the grid to use;
        // the row must already be laid out, or findViewHolderForAdapterPosition gives null and !!
        // fails.
        val grid = panel.popupImplView.findViewById<ViewGroup>(R.id.tabs_pager).descendants.filterIsInstance<RecyclerView>().last()
        return grid.findViewHolderForAdapterPosition(index)!!.itemView
    }
}
