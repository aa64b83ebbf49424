/*
 * Opens the recharge popup through the app router and picks its first goods row; pay taps the pay
 * button and settles. The first test walks the pay paths that pay nothing: Alipay missing, Alipay
 * answering cancelled, and WeChat missing. The second makes an order, starts the view model's
 * polling, and marks the order paid on the backend. After that the popup must close, orderSn must
 * clear, and the reopened popup must show 180.
 */
package wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.R
import app.user.AppRouter
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 3: the quick recharge popup lists diamonds and pay platforms; no pay app pays; a paid order is found by polling. */
@RunWith(RobolectricTestRunner::class)
class QuickRechargeTest {

    private fun open(): Pair<android.app.Activity, BuyDiamondListDialog> {
        val home = AppDriver.loginAs("13800000005")
        AppRouter.route("/wallet/rechargePop")
        AppDriver.settle()
        val dialog = Wallet.popup<BuyDiamondListDialog>(home)!!
        // Row 0 is the goods the second test relies on: 120 diamonds before, 60 credited, 180
        // after.
        dialog.popupImplView.findViewById<RecyclerView>(R.id.buy_goods_list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return home to dialog
    }

    private fun pay(dialog: BuyDiamondListDialog) {
        dialog.popupImplView.findViewById<View>(R.id.buy_pay_button).performClick()
        AppDriver.settle()
    }

    @Test
    fun noPayAppPays() {
        val (home, dialog) = open()
        assertTrue(AppDriver.visibleTexts(home).containsAll(listOf("120", "60", "300", "支付宝", "微信支付")))

        // Alipay, the default platform, is not on the phone: nothing is ordered.
        pay(dialog)
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast())
        // A null orderSn shows no order was requested while the pay app was missing.
        assertNull(dialog.viewModel.orderSn)

        // With Alipay on the phone an order is made; its cashier (the SDK stand-in) answers cancelled, nothing is paid.
        Wallet.installAlipay()
        pay(dialog)
        AppDriver.waitFor("Alipay's answer") { ShadowToast.getTextOfLatestToast() == "支付已取消" }
        assertTrue(dialog.viewModel.orderSn!!.isNotEmpty())
        assertTrue(dialog.isShown)

        // WeChat: the real SDK finds no WeChat app.
        dialog.popupImplView.findViewById<RecyclerView>(R.id.buy_platform_list).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pay(dialog)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pollingFindsTheOrderOnceItIsPaid() {
        val (home, dialog) = open()
        Wallet.installAlipay()
        pay(dialog)
        AppDriver.waitFor("the order") { dialog.viewModel.orderSn != null }

        // The pay callback starts polling; the unpaid order keeps the popup open.
        dialog.viewModel.checkPayState()
        // Forty settle rounds let several polls run against the still unpaid order.
        AppDriver.settle(40)
        assertTrue(dialog.isShown)

        // The platform's notice marks it paid: the next poll credits 60 diamonds and closes the popup.
        TestServer.backend.payLatestOrder("13800000005")
        AppDriver.waitFor("the credited order") { !dialog.isShown }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        assertNull(dialog.viewModel.orderSn)
        AppRouter.route("/wallet/rechargePop")
        AppDriver.settle()
        assertTrue("180" in AppDriver.visibleTexts(home))
    }
}
