/*
 * Listens on PICK_COUPON_KEY, which the page posts to when it closes. It opens the page through
 * the router and follow; pick taps a row by adapter position and settles twice. The list keeps
 * every posted value, null included, so its size counts closings. After the valid pick it holds
 * one coupon with id 31, and after the empty confirm it holds a second entry that is null.
 */
package wallet

import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.net.entity.CouponBean
import com.nordeza.tata.wallet.ui.coupon.CouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import start.AppDriver

/** Job 4: picking a coupon checks it first: a valid one is handed back and the page closes, an invalid one stays; none picked hands back nothing. */
@RunWith(RobolectricTestRunner::class)
class CouponTest {

    private fun open(from: android.app.Activity): CouponActivity {
        RouteNavigator.navigate("/wallet/coupon")
        return AppDriver.follow(from) as CouponActivity
    }

    private fun pick(page: CouponActivity, index: Int) {
        page.binding.tataList.RV.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        AppDriver.settle(2)
    }

    @Test
    fun onlyAValidCouponIsHandedBack() {
        val posted = mutableListOf<CouponBean?>()
        // The observer is registered before login so no post is missed; nothing removes it, so it
        // stays for the rest of the JVM.
        LiveEventBus.get<CouponBean>("PICK_COUPON_KEY").observeForever { posted += it }
        val home = AppDriver.loginAs("13800000009")
        val page = open(home)
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("充值9折券", "首充加赠券")))

        // The backend finds 首充加赠券 not usable now: the page stays and hands back nothing.
        pick(page, 1)
        page.binding.btnConfirm.performClick()
        AppDriver.settle()
        assertFalse(page.isFinishing)
        assertTrue(posted.isEmpty())

        pick(page, 1)
        // Row 1 gets a second tap before row 0 is picked; the confirm that follows must hand back
        // only the coupon with id 31.
        pick(page, 0)
        page.binding.btnConfirm.performClick()
        AppDriver.settle()
        assertTrue(page.isFinishing)
        assertEquals(31, posted.single()!!.id)

        // Nothing picked: the page closes handing back no coupon.
        val again = open(home)
        again.binding.btnConfirm.performClick()
        AppDriver.settle(2)
        assertTrue(again.isFinishing)
        assertEquals(2, posted.size)
        assertNull(posted[1])
    }
}
