/*
 * Checks that a fresh install, started from its launcher, lands on the login cover; the @Before
 * only touches TestServer.backend so the shared backend is up and its URL set before the app
 * starts.
 */
package start

import com.nordeza.tata.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun freshInstallOpensLoginCover() {
        assertEquals(LoginCoverActivity::class.java, AppDriver.start().javaClass)
    }
}
