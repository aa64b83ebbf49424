/*
 * Walks one user's teen mode on and off. Clicking the switch row opens a 4-digit password dialog,
 * filled box by box. The right password turns the mode on or off, as the label and the backend's
 * teenState show, while a wrong one changes nothing. The dialog's reset link sends an SMS code and
 * routes to the phone code page; afterwards the original password still turns the mode off.
 */
package mine

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.nordeza.tata.mine.ui.teenager.view.PasswordCodeView
import com.nordeza.tata.mine.ui.teenager.view.TeenagerModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.TestServer

/** Job 9: teen mode goes on with a 4-digit password and off only with the same one; a forgotten one is reset by SMS. */
@RunWith(RobolectricTestRunner::class)
class TeenModeTest {

    @Before
    fun server() {
        TestServer.backend
    }

    private fun type(page: TeenagerModeActivity, digits: String) {
        // The boxes are found by id names code1Edit to code4Edit, one digit each; settling after
        // the last lets the page act on the full password.
        digits.forEachIndexed { i, d -> MineHost.find<PasswordCodeView>(page, "code${i + 1}Edit").setText(d.toString()) }
        AppDriver.settle()
    }

    /**
     * The backend's teenState reads 1 after the mode is turned on and 0 after it is turned off.
     */
    private fun teenState() = TestServer.backend.user("13800000009")!!["teenState"].asInt

    @Test
    fun teenModeOnAndOffWithItsPassword() {
        val settings = MineHost.settings(MineHost.open("13800000009"))
        val page = MineHost.tap<TeenagerModeActivity>(MineHost.text(settings, "青少年模式")!!)
        assertEquals("青少年模式未开启", page.binding.label1.text.toString())

        MineHost.click(page.binding.checkedText)
        type(page, "1234")
        assertEquals("青少年模式已开启", page.binding.label1.text.toString())
        assertEquals(1, teenState())

        MineHost.click(page.binding.checkedText)
        type(page, "4321")
        assertEquals("a wrong password leaves the mode on", "青少年模式已开启", page.binding.label1.text.toString())
        assertEquals(1, teenState())

        // Forgotten: the reset link sends a code (type 4) to the bound phone.
        val content = MineHost.find<TextView>(page, "dialogContent")
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
        AppDriver.settle(40)
        assertNotNull(TestServer.backend.smsCodeSentTo("13800000009"))
        assertTrue(AppDriver.asked("/login/phoneCode"))

        MineHost.click(page.binding.checkedText)
        type(page, "1234")
        assertEquals("青少年模式未开启", page.binding.label1.text.toString())
        assertEquals(0, teenState())
    }
}
