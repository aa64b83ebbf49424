/*
 * Sets the login password from the settings. The code page takes the SMS code the backend
 * recorded, one digit per box, and opens the password form carrying that code. The form refuses
 * two different passwords with a hint and stays open, then accepts matching ones by finishing.
 */
package mine

import com.nordeza.tata.login.ui.code.PhoneCodeActivity
import com.nordeza.tata.mine.ui.password.view.PasswordSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.TestServer

/** Job 8: the login password: a code to the bound phone proves it, then the password is set twice alike. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun phoneCodeThenMatchingPasswordsSetIt() {
        val settings = MineHost.settings(MineHost.open("13800000004"))
        val codePage = MineHost.tap<PhoneCodeActivity>(MineHost.text(settings, "设置登录密码")!!)
        val code = TestServer.backend.smsCodeSentTo("13800000004")!!
        val boxes = with(codePage.binding) { listOf(codeView1, codeView2, codeView3, codeView4, codeView5, codeView6) }
        // The six boxes get the code's six digits in order; follow then expects the page they
        // open, which must carry the same code.
        boxes.forEachIndexed { i, box -> box.setText(code[i].toString()) }
        val form = AppDriver.follow(codePage) as PasswordSetActivity
        assertEquals(code, form.code)

        form.binding.passwordInput.setText("abc12345")
        form.binding.confirmInput.setText("abc12346")
        // agreeCheck acts as the form's submit control here: clicking it runs the match check
        // against both fields.
        MineHost.click(form.binding.agreeCheck)
        assertEquals("两次输入的密码不一致", form.binding.hintText.text.toString())
        assertFalse(form.isFinishing)

        form.binding.confirmInput.setText("abc12345")
        MineHost.click(form.binding.agreeCheck)
        assertTrue("the password is set: the page closes", form.isFinishing)
    }
}
