/*
 * Starts the app up to the login cover with the agreement accepted and checks two buttons that
 * lead nowhere in this environment. The WeChat login first needs the agree box ticked. Customer
 * service must start no activity and must leave the cover open.
 */
package login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import res.R
import start.AppDriver
import start.TestServer

/** The cover's WeChat button (no WeChat app here) and customer service (no service here). */
@RunWith(RobolectricTestRunner::class)
class CoverTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun wechatNeedsTheAgreeBoxThenAsksToInstallWechat() {
        val cover = AppDriver.startAndAgree()
        // subtitleText acts as the WeChat button here, and with the box unticked it only shows the
        // agreement tip as a toast.
        cover.binding.subtitleText.performClick()
        AppDriver.settle()
        assertEquals(cover.getString(R.string.login_agree_protocol_tip), ShadowToast.getTextOfLatestToast())

        // Once the box is ticked, the next toast shown is the one asking the user to install
        // WeChat.
        cover.binding.checkBox.isChecked = true
        cover.binding.subtitleText.performClick()
        AppDriver.settle()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customerServiceOpensNothingWithoutItsService() {
        val cover = AppDriver.startAndAgree()
        // Drains every activity already started during startup, so that the null check below sees
        // only what the customer service tap started.
        while (shadowOf(AppDriver.app).nextStartedActivity != null) Unit
        cover.binding.customerServiceTv.performClick()
        AppDriver.settle()
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
        assertFalse(cover.isFinishing)
    }
}
