/*
 * Drives the withdraw page with real clicks and checks what it shows, the toasts it gives and the
 * gold the test backend holds afterwards. Each helper acts on the page that open leaves on top,
 * and every click is followed by AppDriver.settle before any assertion. The as-casts after follow
 * fail with a ClassCastException if a different page opened.
 */
package wallet

import android.view.View
import android.widget.RadioButton
import app.shop.ProductAdapter
import com.nordeza.tata.login.ui.code.PhoneCodeActivity
import com.nordeza.tata.wallet.ui.teller.TellerActivity
import com.nordeza.tata.wallet.ui.teller.TellerBindThirdTipActivity
import com.nordeza.tata.wallet.ui.teller.fragment.TellerBindBankFragment
import com.nordeza.tata.wallet.ui.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import start.AppDriver
import start.TestServer

/** Job 5: withdrawing from the wallet: an amount must be picked, the real name verified and an account bound; then the coins go. */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    private fun open(phone: String): TellerActivity {
        val home = AppDriver.loginAs(phone)
        RouteNavigator.navigate("/wallet/index")
        val wallet = AppDriver.follow(home) as WalletActivity
        wallet.binding.btnWithdraw.performClick()
        return AppDriver.follow(wallet) as TellerActivity
    }

    /**
     * The row must be laid out. findViewHolderForAdapterPosition gives null for a position that is
     * not bound, and the cast then throws.
     */
    private fun pick(page: TellerActivity, index: Int) {
        (page.binding.recyclerView.findViewHolderForAdapterPosition(index) as ProductAdapter.ProductViewHolder).binding.checkBox.performClick()
        AppDriver.settle()
    }

    private fun withdraw(page: TellerActivity) {
        page.binding.button.performClick()
        AppDriver.settle()
    }

    @Test
    fun verifiedUserWithdrawsToTheCardSheBinds() {
        // 晴天 holds 6000 coins and has her real name verified.
        val page = open("13800000003")
        // containsAll ignores order and any other text on the page.
        assertTrue(AppDriver.visibleTexts(page).containsAll(listOf("6000", "10元", "5000金币", "热门", "微信支付", "银行卡支付")))
        withdraw(page)
        // A withdrawal with nothing picked goes no further than showing label1.
        assertEquals(View.VISIBLE, page.binding.label1.visibility)

        pick(page, 2)
        // The row at position 2 is refused with a toast. A later pick at position 1 hides label1
        // again.
        withdraw(page)
        assertEquals("暂时无法提现", ShadowToast.getTextOfLatestToast())
        pick(page, 1)
        assertEquals(View.GONE, page.binding.label1.visibility)
        // WeChat, checked first, has no account bound and no WeChat app to bind one with.
        withdraw(page)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())

        // With the bank card chosen and no card bound yet, withdrawing leads to the bind page
        // instead of paying out.
        page.findViewById<RadioButton>(wallet.R.id.rb_bankpay).performClick()
        withdraw(page)
        val bind = AppDriver.follow(page) as TellerBindThirdTipActivity
        val form = bind.supportFragmentManager.fragments.filterIsInstance<TellerBindBankFragment>().single()
        form.binding.etName.setText("林晴")
        form.binding.etCardNo.setText("6222 0202 0011 2233 445")
        form.binding.etNumber.setText("13900002222")
        form.binding.confirmCheck.performClick()
        form.binding.confirm.performClick()
        val codePage = AppDriver.follow(bind) as PhoneCodeActivity
        // The code is whatever the test backend recorded as sent to the number typed above. The !!
        // fails the test when nothing was sent.
        val code = TestServer.backend.smsCodeSentTo("13900002222")!!
        // Each box takes one character, so a code shorter than six characters would throw at
        // code[i].
        with(codePage.binding) { listOf(codeView1, codeView2, codeView3, codeView4, codeView5, codeView6) }
            .forEachIndexed { i, box -> box.setText(code[i].toString()) }
        AppDriver.settle()
        assertTrue("the card is bound: the code page closes", codePage.isFinishing)
        bind.finish()

        // Back on the page (which reloads on return), the withdrawal goes to the bound card.
        AppDriver.pauseAndResume(page)
        withdraw(page)
        // 6000 held, less the withdrawal, leaves 1000 on label2 and in the backend, so position 1
        // paid out 5000.
        assertEquals("1000", page.binding.label2.text.toString())
        assertEquals(1000, TestServer.backend.user("13800000003")!!["gold"].asInt)
    }

    @Test
    fun unverifiedUserIsSentToRealName() {
        // 北辰 holds 3000 coins but has no verified real name.
        val page = open("13800000006")
        // Withdrawing position 0 ends at the real-name notice. The bind path is never asked for,
        // and the 3000 coins stay.
        pick(page, 0)
        withdraw(page)
        assertTrue(AppDriver.visibleTexts(page).contains("提现前请先完成实名认证"))
        assertFalse(AppDriver.asked("/wallet/teller/bind"))
        assertEquals(3000, TestServer.backend.user("13800000006")!!["gold"].asInt)
    }
}
