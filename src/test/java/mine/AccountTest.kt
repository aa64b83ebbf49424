/*
 * Covers the two ways out of an account. A phone user logs out from the settings and ends at the
 * login cover with no valid session. A new user signing in through a WeChat answer has no phone,
 * so binding QQ first asks for one. That user then cancels the account, which also removes it from
 * the backend.
 */
package mine

import app.user.LoginManager
import app.user.UserManager
import com.nordeza.tata.mine.ui.cancel.view.CancelAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** Job 12 (and job 7's user without a phone): logout from the settings, cancelling from the bind page; both end at the login cover. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun logoutEndsTheSession() {
        val settings = MineHost.settings(MineHost.open("13800000002"))
        MineHost.click(MineHost.text(settings, "退出登录")!!)
        assertFalse(LoginManager.hasValidSession())
        assertTrue(AppDriver.asked("/login/loginCover"))
    }

    @Test
    fun wechatUserWithoutPhoneIsAskedForOneAndCancelsTheAccount() {
        AppDriver.startAndAgree()
        // Drains the activities already started by the launch and consent, so the next one read is
        // the page the WeChat answer opens.
        while (shadowOf(AppDriver.app).nextStartedActivity != null) Unit
        AppDriver.wechatAnswers("wx-nophone-1")
        val bind = MineHost.bindPage(MineHost.mineOfNewUser(AppDriver.launch(shadowOf(AppDriver.app).nextStartedActivity)))
        assertEquals("微信用户", bind.binding.item_3.content)
        MineHost.click(bind.binding.item_4)
        assertNotNull("QQ asks for a phone first", MineHost.text(bind, "为保护你的账号安全，请先绑定手机号码"))

        // The uid is read before cancelling, while the session still holds it, so the user can be
        // looked up in the backend afterwards.
        val uid = UserManager.instance.getUid()!!
        val cancel = MineHost.tap<CancelAccountActivity>(bind.binding.item_1)
        assertTrue("the notice allows it", cancel.binding.button.isEnabled)
        MineHost.click(cancel.binding.button)
        assertFalse(LoginManager.hasValidSession())
        assertTrue(AppDriver.asked("/login/loginCover"))
        assertNull("the account is gone", TestServer.backend.userById(uid))
    }
}
