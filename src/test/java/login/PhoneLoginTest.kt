package login

import android.view.View
import app.config.LoginStateManager
import app.user.LoginManager
import com.nordeza.tata.login.ui.cover.LoginCoverActivity
import com.nordeza.tata.login.ui.phone.PhoneLoginActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /** From the first start: agree to the protocol, tick the cover's box, open the phone page. */
    private fun openPhonePage(): PhoneLoginActivity {
        val cover = AppDriver.start() as LoginCoverActivity
        val agree = cover.window.decorView.findViewById<View>(
            AppDriver.app.resources.getIdentifier("agree_b", "id", AppDriver.app.packageName)
        )
        assertNotNull("the protocol dialog shows on a first start", agree)
        agree.performClick()
        AppDriver.settle()
        assertTrue(LoginStateManager.isAgreeProtocol)
        cover.binding.checkBox.isChecked = true
        cover.binding.titleText.performClick()
        AppDriver.settle()
        // The cover also asks for the phone-state permission (the system's dialog, not an app screen).
        while (true) {
            val next = shadowOf(AppDriver.app).nextStartedActivity ?: error("the phone page was not opened")
            if (next.component?.className == PhoneLoginActivity::class.java.name) {
                return (AppDriver.launch(next) as PhoneLoginActivity).also { AppDriver.settle() }
            }
        }
    }

    /** Types the phone, sends the code and returns the code the SMS gateway stand-in sent. */
    private fun sendCode(page: PhoneLoginActivity, phone: String): String {
        page.binding.phoneEditText.setText(phone)
        page.binding.codeCountDownText.performClick()
        AppDriver.settle(40)
        return TestServer.backend.smsCodeSentTo(phone) ?: error("no SMS code sent to $phone")
    }

    private fun login(page: PhoneLoginActivity, code: String) {
        page.binding.passwordEditText.setText(code)
        page.binding.agreeCheckBox.isChecked = true
        page.binding.toggleCheckedText.performClick()
        AppDriver.settle(60)
    }

    @Test
    fun knownUserLogsInWithSmsCode() {
        val page = openPhonePage()
        val code = sendCode(page, "13800000001")
        login(page, code)
        assertTrue(LoginManager.hasValidSession())
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
        assertEquals("100001", V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun wrongCodeIsRefused() {
        val page = openPhonePage()
        val code = sendCode(page, "13800000002")
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        login(page, wrong)
        assertFalse(LoginManager.hasValidSession())
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }
}
