/*
 * Feeds the app a WeChat reply carrying a login code. A login token must then be stored, and the
 * router must be asked for the profile info page as for a new account.
 */
package login

import app.util.MmkvUtil
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** WeChat's answer to the login request: WXEntryActivity → EVENT_WX_LOGIN → /customer/thirdLogin → session. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun wechatAnswerLogsInAndANewAccountFillsItsProfile() {
        AppDriver.startAndAgree()
        // Clears the intents queued during startup, so that only what the reply starts remains.
        while (shadowOf(AppDriver.app).nextStartedActivity != null) Unit
        AppDriver.wechatAnswers("wx-code-1")
        assertTrue(MmkvUtil.getStringSharded("LOGIN_TOKEN", "")!!.isNotEmpty())
        assertTrue(AppDriver.asked("/login/info"))
    }
}
