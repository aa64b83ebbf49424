/*
 * Robolectric tests of video calls. One calls a host from the entertainment tab's list, through
 * FriendCallDialog, into VideoChatActivity. One takes a video match offer with camera and
 * microphone refused. One answers a peer's video invite from VideoCallNotificationManager's
 * window. They check the waiting texts, the beauty panel without effects, the timer after
 * connection, the permission hint, and that the answer joins the caller's room and reaches the
 * backend.
 */
package calls

import android.view.View
import app.adapter.HomeEntertainmentAdapter
import app.config.R
import app.user.VideoCallNotificationManager
import call.CallManager
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.MatchVideoDialog
import com.nordeza.tata.common.manager.zego.FaceunityManager
import com.nordeza.tata.home.ui.detail.FriendCallDialog
import com.nordeza.tata.home.ui.home.view.EntertainmentListFragment
import com.nordeza.tata.im.view.VideoChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer

/** Job 3: a video call from the entertainment tab: preview and beauty panel, the call session, its time. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @Test
    fun friendCallOpensTheVideoCallWithPreviewAndBeauty() {
        val home = Calls.home("13800000010")
        home.binding.tabEntertainment.performClick()
        AppDriver.settle()
        // The list of type 1 among the children of the fragment tagged "tab1".
        val list = home.supportFragmentManager.findFragmentByTag("tab1")!!.childFragmentManager.fragments
            .filterIsInstance<EntertainmentListFragment>().first { it.type == 1 }
        // Hosts load in the background, so this waits for rows before tapping the first one's
        // badge.
        AppDriver.waitFor("the hosts") { list.binding.list.d.recyclerView.childCount > 0 }
        (list.binding.list.d.recyclerView.findViewHolderForAdapterPosition(0) as HomeEntertainmentAdapter.ViewHolder)
            .binding.badge.performClick()
        AppDriver.settle()
        // The dialog's call button starts the video call.
        AppDriver.popup<FriendCallDialog>(home)!!.popupImplView.findViewById<View>(R.id.btn_call).performClick()

        val screen = Calls.screen<VideoChatActivity>()
        // Room info must exist before Calls.room is read below.
        AppDriver.waitFor("the room") { CallManager.session.getRoomInfo() != null }
        AppDriver.settle()
        assertTrue(AppDriver.visibleTexts(screen).containsAll(listOf("晴天", "等待对方接听…", "美颜", "挂断")))
        // No FaceUnity licence here: the preview shows frames without effects.
        assertFalse(FaceunityManager.isEffects)
        // toggleOption4 opens the beauty panel.
        screen.binding.toggleOption4.performClick()
        assertTrue(screen.binding.faceunityEffects.isShown)

        Calls.peerAnswers(Calls.room, "100003")
        AppDriver.waitFor("connected") { CallManager.session.isConnected }
        // 65 s after connecting, the timer reads "01:05", so it starts with "01:0".
        Calls.pass(65)
        assertTrue(screen.binding.videotime.text.startsWith("01:0"))
    }

    /** Refused the camera and microphone, a video offer shows why and opens no call. */
    @Test
    fun refusedPermissionsShowTheHint() {
        val home = Calls.home("13800000012", granted = false)
        // Row 1 is the video match.
        val offer = Calls.matchOffer<MatchVideoDialog>(home, 1)
        offer.popupImplView.findViewById<View>(R.id.btn_call).performClick()
        AppDriver.settle()
        assertEquals(home.getString(R.string.request_video_refuse_hint), AppDriver.popup<BasePermissionRefusedDialog>(home)!!.title)
        // The phone's permission prompt opened; no call screen did.
        val started = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.toList()
        // Every started intent is drained; none may be the video call screen.
        assertNull(started.firstOrNull { it.component?.className == VideoChatActivity::class.java.name })
    }

    /** A peer's video call rings as a banner; answering finds the caller's room by the caller and connects. */
    @Test
    fun videoBannerAnswersIntoTheCallersRoom() {
        Calls.home("13800000010")
        // video = true rings with backend call type "2", IM custom type 6, and a price of 60.
        val room = Calls.peerRings("100003", "晴天", "100010", video = true, price = 60)
        AppDriver.waitFor("the banner") { VideoCallNotificationManager.hasActiveViews() }
        // A click on S8 answers the single active banner.
        VideoCallNotificationManager.windowViews.values.single().findViewById<View>(R.id.S8).performClick()
        Calls.screen<VideoChatActivity>()
        AppDriver.waitFor("connected") { CallManager.session.isConnected }
        // The answer joined the room the caller opened.
        assertEquals(room, Calls.room)
        // The answer reaches the backend in the background.
        AppDriver.waitFor("the backend connects it") { TestServer.backend.callState(room) == "connected" }
    }
}
