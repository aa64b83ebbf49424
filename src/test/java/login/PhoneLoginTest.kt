package login

import android.content.Intent
import app.user.LoginManager
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.login.ui.code.PhoneCodeActivity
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
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
        assertEquals("100001", V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun emptyPhoneAndWrongCodeAreRefused() {
        val page = AppDriver.openPhonePage()
        page.binding.codeCountDownText.performClick()
        AppDriver.settle()
        assertTrue(ShadowToast.showedToast("请输入手机号"))

        val code = AppDriver.sendCode(page, "13800000002")
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        AppDriver.submitCode(page, wrong)
        assertFalse(LoginManager.hasValidSession())
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }

    /** A known user who enters the SMS code on the code page (site 1) is logged in and taken home as well. */
    @Test
    fun knownUserLogsInFromTheCodePage() {
        val code = AppDriver.sendCode(AppDriver.openPhonePage(), "13800000001")
        val page = AppDriver.launch(Intent(AppDriver.app, PhoneCodeActivity::class.java)
            .putExtra("INFO_KEY", "13800000001").putExtra("SITE_KEY", 1))
        (page as PhoneCodeActivity).binding.codeView6.onDone(code)
        assertTrue(AppDriver.follow(page) is HomeActivity)
    }
}
