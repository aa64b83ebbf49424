/*
 * Robolectric tests of an incoming voice call. Calls.peerRings opens the room on the test backend,
 * adds the peer's stream and sends the IM invite. AudioCallNotificationManager then shows a
 * banner, kept either for home or per activity. The tests follow the banner from home to the
 * wallet screen and answer it into the caller's connected room. Others let it time out after 60 s,
 * refuse it, have the caller cancel it, time the price shown on it, open the answer screen by a
 * tap, and answer without enough diamonds.
 */
package calls

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.config.R
import app.user.AppRouter
import app.user.AudioCallNotificationManager
import call.CallManager
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.im.view.AudioChatActivity
import com.nordeza.tata.wallet.ui.wallet.WalletActivity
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

/** Job 4: a peer's call rings as a banner over whatever screen shows; answering opens the call, connected. */
@RunWith(RobolectricTestRunner::class)
class IncomingCallTest {

    /**
     * Waits for any banner, then prefers the home one; otherwise it takes the first screen's first
     * banner, so the helper works over any screen.
     */
    private fun banner(): View {
        AppDriver.waitFor("the banner") { AudioCallNotificationManager.hasOverlays() }
        return AudioCallNotificationManager.homeOverlays.values.firstOrNull()
            ?: AudioCallNotificationManager.activityOverlays.values.first().values.first()
    }

    @Test
    fun peersCallRingsOverEachScreenAndAnsweringConnects() {
        val home = Calls.home("13800000010")
        val room = Calls.peerRings("100001", "小雨", "100010", video = false, price = 20)
        val onHome = banner()
        assertEquals("小雨", onHome.findViewById<TextView>(R.id.user_name).text.toString())
        // The invite's price of 20 appears as the per-minute text.
        assertEquals("20钻石/分钟", onHome.findViewById<TextView>(R.id.call_balance).text.toString())

        // It follows the user to the next screen.
        AppRouter.route("/wallet/index")
        // follow returns the screen that home started through the route.
        val wallet = AppDriver.follow(home) as WalletActivity
        assertTrue(AudioCallNotificationManager.isOverlayShowingFor(wallet))

        // Answering (his balance checked) opens the call answered: the caller's room, connected.
        AudioCallNotificationManager.activityOverlays.getValue("WalletActivity").values.single()
            .findViewById<View>(R.id.accept_button).performClick()
        val screen = Calls.screen<AudioChatActivity>()
        AppDriver.waitFor("connected") { CallManager.session.isConnected }
        assertEquals(room, Calls.room)
        // The backend being "connected" shows the answer reached it, not only the local session.
        assertEquals("connected", TestServer.backend.callState(room))
        // Answering clears every banner, on every screen.
        assertFalse(AudioCallNotificationManager.hasOverlays())
        assertTrue(screen.binding.containerBottom.isShown)
    }

    /** The banner rings 60 s; refusing it tells the backend; the caller's cancel takes it down. */
    @Test
    fun bannerEndsByTimeRefusalOrCancel() {
        Calls.home("13800000010")
        val unanswered = Calls.peerRings("100001", "小雨", "100010", video = false, price = 20)
        banner()
        // 58 s keeps the banner; 3 more (61 s) pass the 60 s limit.
        Calls.pass(58)
        assertTrue(AudioCallNotificationManager.hasOverlays())
        Calls.pass(3)
        assertFalse(AudioCallNotificationManager.hasOverlays())
        // The caller's app gives up on it too (its room no longer rings).
        TestServer.backend.peerHangsUp(unanswered)

        val refused = Calls.peerRings("100001", "小雨", "100010", video = false, price = 20)
        banner().findViewById<View>(R.id.reject_button).performClick()
        // The refusal reaches the backend in the background, ending the room.
        AppDriver.waitFor("the refusal") { TestServer.backend.callState(refused) == "ended" }
        assertFalse(AudioCallNotificationManager.hasOverlays())

        val cancelled = Calls.peerRings("100001", "小雨", "100010", video = false, price = 20)
        banner()
        // The caller's cancel is both the backend hang-up and an IM signal of subtype 3.
        TestServer.backend.peerHangsUp(cancelled)
        Calls.signal("100001", "小雨", video = false, subtype = 3, roomId = cancelled)
        AppDriver.waitFor("the banner gone") { !AudioCallNotificationManager.hasOverlays() }
    }

    /** A man's banner shows the price in the colour, and for the seconds, that the call page settings give (fetched as the profile editor opens). */
    @Test
    fun priceShowsForTheSecondsTheSettingsGive() {
        val home = Calls.home("13800000010")
        AppRouter.route("/user/edit")
        // Opening the editor is what loads the settings the price display uses.
        AppDriver.follow(home)
        AppDriver.settle()
        val room = Calls.peerRings("100001", "小雨", "100010", video = false, price = 20)
        val price = banner().findViewById<TextView>(R.id.call_balance)
        // The seconds count from the banner on screen (its window attached).
        AppDriver.waitFor("the banner on screen") { price.isAttachedToWindow }
        // The price is visible once the banner is on screen.
        assertEquals(View.VISIBLE, price.visibility)
        assertEquals(Color.parseColor("#FFFF8A00"), price.currentTextColor)
        Calls.pass(5)
        // After 5 s the settings' time has run out and the price is hidden.
        assertEquals(View.GONE, price.visibility)
        // Cancels the call so no banner is left at the end of the test.
        TestServer.backend.peerHangsUp(room)
        Calls.signal("100001", "小雨", video = false, subtype = 3, roomId = room)
        AppDriver.waitFor("the banner gone") { !AudioCallNotificationManager.hasOverlays() }
    }

    /** A tap on the banner opens the call to answer or refuse (type 2); refusing ends the room. */
    @Test
    fun bannerTapOpensTheCallToAnswerOrRefuse() {
        Calls.home("13800000010")
        val room = Calls.peerRings("100001", "小雨", "100010", video = false, price = 20)
        banner().performClick()
        val screen = Calls.screen<AudioChatActivity>()
        AppDriver.settle()
        // A tap opens the screen unanswered: invite text, answer and refuse buttons, and no call
        // started yet.
        assertTrue(AppDriver.visibleTexts(screen).containsAll(listOf("邀请你语音通话…", "接听", "拒绝")))
        assertFalse(CallManager.session.isCallStarted)

        screen.binding.checkedThree.performClick()
        // checkedThree refuses here, which ends the room on the backend.
        AppDriver.waitFor("the refusal") { TestServer.backend.callState(room) == "ended" }
        Calls.pass(2)
        assertTrue(screen.isFinishing)
    }

    /** A man without the diamonds to answer is shown the top-up list instead. */
    @Test
    fun answeringWithoutDiamondsOpensTopUp() {
        // Another account, which the test expects to lack the diamonds for 20 a minute.
        val home = Calls.home("13800000012")
        Calls.peerRings("100001", "小雨", "100012", video = false, price = 20)
        banner().findViewById<View>(R.id.accept_button).performClick()
        AppDriver.settle()
        assertNotNull(AppDriver.popup<BuyDiamondListDialog>(home))
        // No screen starts at all; only the top-up list shows.
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
    }
}
