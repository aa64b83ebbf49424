/*
 * Both tests route to the store-share page with a StoreSendBean for item 61 and tap a contact,
 * which opens the send dialog. A good send toasts, posts true on STORE_SEND_SUCCESS and finishes
 * the page. The first test steps the count within 1 to 3 and sends 2. It then reopens with num 3
 * while the backend holds 1, so max followed by send is refused. The second writes a message from
 * a peer so the recent-contact tab lists that peer first.
 */
package wallet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.dialog.StoreSendDialog
import com.nordeza.tata.common.net.entity.StoreSendBean
import com.nordeza.tata.home.ui.storeshare.view.StoreRecentContactFragment
import com.nordeza.tata.home.ui.storeshare.view.StoreRelationFragment
import com.nordeza.tata.home.ui.storeshare.view.StoreShareActivity
import message.Peers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import start.AppDriver

/** Job 9: a store item goes to a contact picked on the store-share page, 1 up to the count held; the backend keeps what is left. */
@RunWith(RobolectricTestRunner::class)
class StoreSendTest {

    /** Opens the page for 阿哲's 彩色昵称卡 (he holds 3), picks his follow 老周 and returns the send dialog. */
    private fun pickLaoZhou(from: android.app.Activity): Pair<StoreShareActivity, StoreSendDialog> {
        RouteNavigator.navigate("/store/share", StoreSendBean(id = "61", name = "彩色昵称卡", num = 3))
        val page = AppDriver.follow(from) as StoreShareActivity
        // Tab 3 is the follows list; the resumed StoreRelationFragment is taken because more than
        // one instance may be attached.
        page.binding.tabs.getTabAt(3)!!.select()
        AppDriver.settle()
        val follows = page.supportFragmentManager.fragments.filterIsInstance<StoreRelationFragment>().first { it.isResumed }
        val list: RecyclerView = follows.binding.rvContact
        // Other tests of the same JVM may have changed 阿哲's follows (the backend stand-in keeps them): 老周's row is found by name.
        fun laoZhou() = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { row -> ArrayList<android.view.View>().also { row.findViewsWithText(it, "老周", android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // Rows not yet bound are skipped by mapNotNull, and the lookup is retried until a laid-out
        // row carries the name.
        AppDriver.waitFor("the follows") { laoZhou() != null }
        laoZhou()!!.performClick()
        AppDriver.settle()
        return page to Wallet.popup<StoreSendDialog>(page)!!
    }

    private fun StoreSendDialog.tap(id: Int) {
        findViewById<TextView>(id).performClick()
        AppDriver.settle()
    }

    /**
     * count_text is read as shown, so the checks compare strings.
     */
    private fun StoreSendDialog.count() = findViewById<TextView>(wallet.R.id.count_text).text.toString()

    @Test
    fun sendUpToTheCountHeld() {
        val sent = mutableListOf<Boolean>()
        LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").observeForever { sent += it }
        val home = AppDriver.loginAs("13800000009")
        val (page, dialog) = pickLaoZhou(home)
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("老周", "[彩色昵称卡] × ")))

        dialog.tap(wallet.R.id.add_button)
        dialog.tap(wallet.R.id.add_button)
        assertEquals("3", dialog.count())
        // A third add at 3 is ignored: the count holds at the num given in the bean.
        dialog.tap(wallet.R.id.add_button)
        assertEquals("3", dialog.count())
        assertFalse("plus is off at the limit", dialog.findViewById<TextView>(wallet.R.id.add_button).isEnabled)
        dialog.tap(wallet.R.id.minus_button)
        assertEquals("2", dialog.count())
        dialog.tap(wallet.R.id.send_button)
        assertEquals("已赠送", ShadowToast.getTextOfLatestToast())
        // Exactly one true in sent shows the success event was posted once.
        assertEquals(listOf(true), sent)
        assertTrue(page.isFinishing)

        // One is left: sending all three is refused and the dialog stays.
        val (again, more) = pickLaoZhou(home)
        more.tap(wallet.R.id.max_button)
        more.tap(wallet.R.id.send_button)
        assertEquals("道具数量不足", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
        // The refused send posts nothing to the bus.
        assertEquals(1, sent.size)
    }

    /** 最近联系 lists the conversations of the message tab: 阿明's card goes to 小雨, who wrote to him. */
    @Test
    fun sendToARecentContact() {
        val home = AppDriver.loginAs("13800000011")
        // The message from 100001 makes the conversation the recent tab reads; settle lets it land
        // before the page opens.
        Peers.write("100001", "小雨", "在吗")
        AppDriver.settle()
        RouteNavigator.navigate("/store/share", StoreSendBean(id = "61", name = "彩色昵称卡", num = 1))
        val page = AppDriver.follow(home) as StoreShareActivity
        val recent = page.supportFragmentManager.fragments.filterIsInstance<StoreRecentContactFragment>().single()
        val row = recent.binding.rvContact.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("小雨", row.findViewById<TextView>(wallet.R.id.tv_nickname).text.toString())

        row.performClick()
        AppDriver.settle()
        Wallet.popup<StoreSendDialog>(page)!!.tap(wallet.R.id.send_button)
        assertEquals("已赠送", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }
}
