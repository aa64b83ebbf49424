/*
 * Robolectric tests of the four ways a voice call ends. Each starts from Calls.voiceCall and
 * checks that the screen finishes two seconds after the end. A connected hang-up asks for
 * confirmation and charges diamonds. A peer leaving needs both the backend hang-up and the
 * stream's removal. An unanswered call times out at 30 s. A refusal signal shows the not-answered
 * text.
 */
package calls

import android.view.View
import app.config.R
import com.nordeza.tata.common.base.BaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.TestServer

/** Job 2: a call ends by hanging up (asked first once connected), the peer leaving, the time running out or a refusal. */
@RunWith(RobolectricTestRunner::class)
class CallEndTest {

    @Test
    fun hangingUpAConnectedCallAsksFirstAndChargesTheMinutes() {
        val screen = Calls.voiceCall("13800000010")
        val room = Calls.room
        Calls.peerAnswers(room, "100001")
        AppDriver.settle()
        // The balance is read once connected, so the charge is measured from this point.
        val before = TestServer.backend.user("13800000010")!!.get("diamond").asInt

        screen.binding.checkedOne.performClick()
        AppDriver.settle()
        // Confirms in the BaseDialog that the hang-up button opened.
        AppDriver.popup<BaseDialog>(screen)!!.findViewById<View>(R.id.base_dialog_confirm).performClick()
        AppDriver.settle()
        assertEquals("已取消", screen.binding.textTwo.text.toString())
        // Waits because the hang-up reaches the backend in the background.
        AppDriver.waitFor("the hang-up") { TestServer.backend.callState(room) == "ended" }
        // The begun minute (the backend's clock) of 小雨's 20.
        assertEquals(before - 20, TestServer.backend.user("13800000010")!!.get("diamond").asInt)
        Calls.pass(2)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun peerLeavingEndsTheCall() {
        val screen = Calls.voiceCall("13800000010")
        Calls.peerAnswers(Calls.room, "100001")
        AppDriver.settle()
        TestServer.backend.peerHangsUp(Calls.room)
        // The media side leaves too: the peer's stream "<room>_100001" is removed from the engine.
        im.zego.zegoexpress.ZegoExpressEngine.removeRemoteStream(Calls.room, "${Calls.room}_100001")
        AppDriver.settle()
        assertEquals("通话已结束", screen.binding.textTwo.text.toString())
        Calls.pass(2)
        assertTrue(screen.isFinishing)
    }

    /** Unanswered for the app config's zegoTimeoutDuration (30 s here), the call is reported timed out and closes. */
    @Test
    fun unansweredCallTimesOut() {
        val screen = Calls.voiceCall("13800000010")
        val room = Calls.room
        // At 25 s the backend still rings; 5 more seconds reach the 30 s timeout.
        Calls.pass(25)
        assertEquals("ringing", TestServer.backend.callState(room))
        Calls.pass(5)
        AppDriver.waitFor("the timeout") { TestServer.backend.callState(room) == "ended" }
        Calls.pass(2)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun peerRefusingIsNotAnswered() {
        val screen = Calls.voiceCall("13800000010")
        // Subtype 2 is the refusal signal (see Calls.signal).
        Calls.signal("100001", "小雨", video = false, subtype = 2, roomId = Calls.room)
        AppDriver.waitFor("the refusal") { screen.binding.textTwo.text.toString() == "对方未接听" }
        Calls.pass(2)
        assertTrue(screen.isFinishing)
    }
}
