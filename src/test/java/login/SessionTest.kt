/*
 * Checks that a stored session alone starts the app on HomeActivity with the IM SDK logged in
 * again. When the IM server then ends the login, the session must be cleared and both the started
 * intent and a fresh start must lead to the login cover.
 */
package login

import app.user.LoginManager
import com.nordeza.tata.login.ui.cover.LoginCoverActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** A stored session starts the app logged in; the IM server ending the login logs out to the cover. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun loggedInStartThenKickedOfflineLogsOut() {
        AppDriver.loginAs("13800000001")
        // Logging the IM SDK out after loginAs leaves only the stored session, so the status check
        // below shows that starting the app logs IM back in.
        V2TIMManager.getInstance().logout(null)

        val home = AppDriver.start()
        assertEquals("HomeActivity", home.javaClass.simpleName)
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)

        // kickOffline has the IM server end this login, and the app must clear the session and
        // start the cover.
        V2TIMManager.kickOffline()
        AppDriver.settle()
        assertFalse(LoginManager.hasValidSession())
        assertEquals(LoginCoverActivity::class.java.name, shadowOf(AppDriver.app).nextStartedActivity.component?.className)
        assertTrue(AppDriver.start() is LoginCoverActivity)
    }
}
