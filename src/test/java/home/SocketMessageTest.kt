/*
 * Logs a user in and waits until the home page's socket has joined the server under the stored
 * login token. It then pushes messages by uid and code and checks the app's reaction to each: code
 * 1005 shows a toast, code 1010 posts its count on NEW_FEED, and code 1001 ends the session.
 */
package home

import app.user.LoginManager
import app.util.MmkvUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.HomeSocket
import start.AppDriver

/** Job 8: the home page's socket joins the socket stand-in; what the server pushes reaches the app as onMessage says. */
@RunWith(RobolectricTestRunner::class)
class SocketMessageTest {

    /** Pushes once this login's socket has joined (it connects in the background after the home page opens). */
    private fun push(uid: String, code: Int, data: String) {
        // The socket is matched by the token stored at login, so push only works after loginAs has
        // run.
        val token = MmkvUtil.getStringSharded("LOGIN_TOKEN", "")!!
        AppDriver.waitFor("the socket") { HomeSocket.joined(token) }
        // The data string is parsed into a JSON tree before it is sent with the uid and code.
        assertTrue(HomeSocket.push(uid, code, JsonParser.parseString(data)))
        AppDriver.settle()
    }

    @Test
    fun broadcastFromTheServerShowsAsToast() {
        AppDriver.loginAs("13800000001")
        push("100001", 1005, """{"content":"今晚十点系统维护"}""")
        assertEquals("今晚十点系统维护", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun codesReachTheirReactions() {
        AppDriver.loginAs("13800000001")
        var feeds = -1
        // observeForever needs no lifecycle owner, and feeds starts at -1 so that an event that
        // never arrives fails the check.
        LiveEventBus.get<Int>("NEW_FEED").observeForever { feeds = it }
        push("100001", 1010, """{"num":4}""")
        assertEquals(4, feeds)

        // Code 1001 carries only an empty object and must still end the session.
        push("100001", 1001, JsonObject().toString())
        assertFalse(LoginManager.hasValidSession())
    }
}
