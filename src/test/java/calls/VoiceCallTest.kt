/*
 * Drives the voice-call flow on Robolectric, from a logged-in home screen through the app's call
 * checks, the call screen and the backend's record of the room. Each test logs in its own phone
 * number, so the balance case it needs comes from that account. In every case a tap or the check
 * starts AudioChatActivity, and the room info that CallManager receives marks the call as placed.
 * The session connects only after Calls.peerAnswers. Assertions wait for the room or the
 * connection first, because both arrive asynchronously.
 */
package calls

import android.view.View
import app.config.R
import call.CallManager
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import app.user.CallViewModel
import com.nordeza.tata.common.dialog.MatchAudioDialog
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.im.view.AudioChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** Job 1: a man takes a voice match offer; the call rings, the woman answers, the call runs. A short balance is refused. */
@RunWith(RobolectricTestRunner::class)
class VoiceCallTest {

    @Test
    fun manTakesAVoiceOfferAndTheCallConnects() {
        // Logs in and takes the match offer that Calls.matchOffer yields for this account; its
        // bean carries the offered peer.
        val offer = Calls.matchOffer<MatchAudioDialog>(Calls.home("13800000010"), 2)
        assertEquals("小雨", offer.bean.nickname)
        // Tapping call in the offer goes straight to the call screen, with no popup in between for
        // this account.
        offer.popupImplView.findViewById<View>(R.id.call_button).performClick()
        val screen = Calls.screen<AudioChatActivity>()
        // The room arrives asynchronously, so texts and backend state are checked only once
        // CallManager holds it, and settle lets the screen draw them.
        AppDriver.waitFor("the room") { CallManager.session.getRoomInfo() != null }
        AppDriver.settle()
        // Before anyone answers, the screen shows the peer, the per-minute price, the waiting text
        // and hang-up, and the backend already holds the room as ringing.
        assertTrue(AppDriver.visibleTexts(screen).containsAll(listOf("小雨", "20钻石/分钟", "等待对方接听…", "挂断")))
        assertEquals("ringing", TestServer.backend.callState(Calls.room))

        // The peer answers from the backend side with the caller's id; the session connects only
        // after this.
        Calls.peerAnswers(Calls.room, "100001")
        AppDriver.waitFor("connected") { CallManager.session.isConnected }
        Calls.pass(65)
        // After 65 seconds the timer reads about 01:05; only the 01:0 prefix is checked, which
        // leaves some slack either way.
        assertTrue(screen.binding.timer.text.startsWith("01:0"))
        assertEquals("connected", TestServer.backend.callState(Calls.room))
    }

    /** The check before a call: below a minute's diamonds 2004, the top-up list and no call. */
    @Test
    fun noMinutesLeftIsRefused() {
        val home = Calls.home("13800000012")
        // Calls the check directly rather than through a button; this account's balance is below
        // one minute, so the check ends on the top-up list.
        CallViewModel(home, AudioVideoCallBean(1, userId = "100001", nickname = "小雨")).checkAudioCall()
        AppDriver.settle()
        assertNotNull(AppDriver.popup<BuyDiamondListDialog>(home))
        // No activity was started, so no call screen opened.
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
    }

    /**
     * Below three minutes 2003: the man is asked, and may go on with the call. Job 5: once it connects, the
     * backend's notice (socket 1002) shows the charge strip and the top-up list.
     */
    @Test
    fun fewMinutesLeftAsksFirstThenWarnsInTheCall() {
        val home = Calls.home("13800000011")
        // The socket must be up before the check, because the in-call notice arrives over it
        // later.
        Calls.awaitSocket()
        CallViewModel(home, AudioVideoCallBean(1, userId = "100001", nickname = "小雨")).checkAudioCall()
        AppDriver.settle()
        assertTrue(AppDriver.visibleTexts(home).contains("余额仅够通话2分钟，是否继续？"))
        // Here the base dialog's cancel button is the one that goes on with the call, as the call
        // screen that follows shows.
        AppDriver.popup<BaseDialog>(home)!!.findViewById<View>(R.id.base_dialog_cancel).performClick()
        val screen = Calls.screen<AudioChatActivity>()
        AppDriver.waitFor("the room") { CallManager.session.getRoomInfo() != null }
        assertEquals("ringing", TestServer.backend.callState(Calls.room))
        // The charge strip stays hidden while the call rings; the notice comes only with the
        // connection.
        assertFalse(screen.binding.includedPlayer.container.isShown)

        Calls.peerAnswers(Calls.room, "100001")
        AppDriver.waitFor("the charge strip") { screen.binding.includedPlayer.container.isShown }
        assertEquals("余额仅够通话2分钟，请及时充值", screen.binding.includedPlayer.textFirst.text.toString())
        assertNotNull(AppDriver.popup<BuyDiamondListDialog>(screen))
    }
}
