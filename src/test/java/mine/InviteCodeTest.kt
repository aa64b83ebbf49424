/*
 * Checks the invite code dialog opened from the mine tab's itemAbout row. Unknown codes and the
 * user's own code are refused inline with the error tip, and the dialog stays open. Another user's
 * code is saved on the backend; it closes the dialog and hides the row.
 */
package mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.TestServer

/** Job 2: the invite code row takes another user's code once; an unknown or own code is refused in the dialog. */
@RunWith(RobolectricTestRunner::class)
class InviteCodeTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun inviteCodeIsSavedOnceAndWrongCodesAreRefusedInline() {
        val mine = MineHost.open("13800000006")
        val page = mine.requireActivity()
        assertEquals(View.VISIBLE, mine.binding.itemAbout.visibility)
        MineHost.click(mine.binding.itemAbout)
        val input = MineHost.find<EditText>(page, "et_input")
        val error = MineHost.find<TextView>(page, "tv_error_tip")

        // Both refusals show the same text, so the loop checks a single expected message for each
        // code, and the dialog is reused between tries.
        for ((code, refusal) in listOf("999999" to "邀请码不存在", "100006" to "邀请码不存在")) {
            input.setText(code)
            MineHost.click(MineHost.find(page, "submit_view"))
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals(refusal, error.text.toString())
        }
        input.setText("100001")
        MineHost.click(MineHost.find(page, "submit_view"))
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertFalse("the dialog closed", input.isShown)
        assertEquals("100001", TestServer.backend.user("13800000006")!!["inviteCode"].asString)
        assertEquals("the row hides once the code is in", View.GONE, mine.binding.itemAbout.visibility)
    }
}
