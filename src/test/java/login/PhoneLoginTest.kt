/*
 * Logs in through the phone page with an SMS code taken from the backend. A known number must end
 * with a valid session and the IM SDK logged in as that account's uid. An empty phone field must
 * be refused when a code is requested, and a wrong code must leave no session.
 */
package login

import app.user.LoginManager
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 2: cover → phone page → SMS code from the backend stand-in → session and IM login. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun knownUserLogsInWithSmsCode() {
        val page = AppDriver.openPhonePage()
        // No carrier one-tap login here: the page goes on by hand, with the keyboard on the phone field.
        assertTrue(page.binding.phoneEditText.hasFocus())
        val code = AppDriver.sendCode(page, "13800000001")
        AppDriver.submitCode(page, code)
        assertTrue(LoginManager.hasValidSession())
        // The IM login follows the session, so the IM manager must report logged in, with 100001
        // as the user.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
        assertEquals("100001", V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun emptyPhoneAndWrongCodeAreRefused() {
        val page = AppDriver.openPhonePage()
        // codeCountDownText requests the code, and with the phone field empty it must refuse with
        // a toast instead of asking the backend.
        page.binding.codeCountDownText.performClick()
        AppDriver.settle()
        assertTrue(ShadowToast.showedToast("请输入手机号"))

        val code = AppDriver.sendCode(page, "13800000002")
        // Builds a code of the same length that differs in every digit by moving each digit up one
        // and wrapping 9 to 0; for example 1289 becomes 2390.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        AppDriver.submitCode(page, wrong)
        assertFalse(LoginManager.hasValidSession())
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }
}
