/*
 * Drives the bind page opened with teller_bind_type 4 and its one bank-card form through three
 * taps of confirm. The first, with the agreement unticked, must send no code and turn the
 * agreement text into a coloured tip. The second, ticked, must show the backend's refusal of the
 * name in label_2. The third, after the name is edited, must open the code page for the reserved
 * phone with site 13. After that the backend must hold a code for that phone.
 */
package wallet

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.nordeza.tata.login.ui.code.PhoneCodeActivity
import com.nordeza.tata.wallet.ui.teller.TellerBindThirdTipActivity
import com.nordeza.tata.wallet.ui.teller.fragment.TellerBindBankFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import router.RouteNavigator
import start.AppDriver
import start.TestServer

/**
 * Job 6: the bank card form shows the hidden real name; nothing is sent until the agreement is ticked; a refused
 * field is named under it; an accepted card goes on to the reserved phone's code (WithdrawTest enters it).
 */
@RunWith(RobolectricTestRunner::class)
class BankCardTest {

    @Test
    fun agreementThenRefusedFieldThenCode() {
        val home = AppDriver.loginAs("13800000007")
        RouteNavigator.navigateWith("/wallet/teller/bind") { withInt("teller_bind_type", 4) }
        val bind = AppDriver.follow(home) as TellerBindThirdTipActivity
        // single() fails the test if the page holds no bank form or more than one.
        val form = bind.supportFragmentManager.fragments.filterIsInstance<TellerBindBankFragment>().single()
        assertTrue(AppDriver.visibleTexts(bind).containsAll(listOf("绑定银行卡提现账户")))
        assertTrue(form.binding.label_4.text.contains("*桃 3301**********1226"))

        form.binding.etName.setText("张三")
        form.binding.etCardNo.setText("6222020200112233446")
        form.binding.etNumber.setText("13900003333")
        form.binding.confirm.performClick()
        AppDriver.settle()
        // The backend answers null for a phone no code went to; the last line of the test relies
        // on the same call turning non-null.
        assertNull("nothing was sent", TestServer.backend.smsCodeSentTo("13900003333"))
        val tip = form.binding.confirmCheck.text as Spanned
        assertTrue("the agreement turns into its tip", tip.getSpans(0, tip.length, ForegroundColorSpan::class.java).isNotEmpty())

        // The first tap ticks the agreement; confirm is tapped again with the same three fields.
        form.binding.confirmCheck.performClick()
        form.binding.confirm.performClick()
        AppDriver.settle()
        assertEquals(View.VISIBLE, form.binding.label_2.visibility)
        assertEquals("姓名与实名信息不一致", form.binding.label_2.text.toString())

        // Editing the name clears its tip; the card now goes on to the code sent to its reserved phone.
        form.binding.etName.setText("陶桃")
        assertEquals(View.GONE, form.binding.label_2.visibility)
        form.binding.confirm.performClick()
        val codePage = AppDriver.follow(bind) as PhoneCodeActivity
        assertEquals("13900003333", codePage.phone)
        // Both phone and site are read straight off the code page, so the checks only pass if the
        // form handed them on.
        assertEquals(13, codePage.site)
        assertTrue(TestServer.backend.smsCodeSentTo("13900003333") != null)
    }
}
