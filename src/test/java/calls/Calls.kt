/*
 * Shared driver for the call tests. It logs a user in with media permissions granted or refused
 * and picks up the screens the app starts. It also plays the peer's side by moving the test
 * backend, adding Zego remote streams and writing IM custom messages. The socket, room and offers
 * arrive in the background, so the helpers wait with AppDriver.waitFor rather than settling alone.
 * room reads CallManager's current session, so it needs a call already set up. pass moves the main
 * looper's clock, which drives the app's timers.
 */
package calls

import android.Manifest
import android.app.Activity
import android.os.Looper
import call.CallManager
import app.user.CallViewModel
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.im.view.AudioChatActivity
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import com.nordeza.tata.home.ui.home.view.HomeActivity
import im.zego.zegoexpress.ZegoExpressEngine
import app.util.MmkvUtil
import message.Peers
import server.HomeSocket
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.TestServer
import java.time.Duration

/** A user's calls as they reach them after logging in, and the peer's side of a call through the stand-ins. */
object Calls {
    /**
     * Listed together, so one grant or deny covers microphone, camera and storage at once.
     */
    private val media = arrayOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /** Logs in; the phone grants the microphone and camera when the app asks (granted = false: refuses them). */
    fun home(phone: String, granted: Boolean = true): HomeActivity {
        val shadow = shadowOf(AppDriver.app)
        // Set before login, so the app's first permission request already sees them.
        if (granted) shadow.grantPermissions(*media) else shadow.denyPermissions(*media)
        return AppDriver.loginAs(phone) as HomeActivity
    }

    /** Turns on the home menu's match row (1: video, 2: voice) and returns the offer the server pushes. */
    inline fun <reified T> matchOffer(home: HomeActivity, row: Int): T {
        // The offer comes over the socket, so it must be joined before the row is tapped.
        awaitSocket()
        val recommend = home.supportFragmentManager.fragments.filterIsInstance<HomeCommendFragment>().single()
        recommend.binding.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        var offer: T? = null
        // Each poll keeps the popup it found in offer, so the wait ends with that instance in
        // hand.
        AppDriver.waitFor("the offer") { AppDriver.popup<T>(home).also { offer = it } != null }
        return offer!!
    }

    /** The backend's socket (offers, notices) joins in the background after the home page opens. */
    fun awaitSocket() {
        // The stored login token is what HomeSocket.joined checks for.
        val token = MmkvUtil.getStringSharded("LOGIN_TOKEN", "")!!
        AppDriver.waitFor("the socket") { HomeSocket.joined(token) }
    }

    /** The screen the app opened last (a call screen), followed as the phone starts it. */
    inline fun <reified T : Activity> screen(): T {
        var next: android.content.Intent? = null
        // Each nextStartedActivity call takes one intent; the first non-null one is launched.
        AppDriver.waitFor("a started screen") { shadowOf(AppDriver.app).nextStartedActivity.also { next = it } != null }
        return (AppDriver.launch(next!!) as T).also {
            // Robolectric leaves its windows' visibility GONE, where a phone shows the screen (its clocks tick).
            it.window.decorView.dispatchWindowVisibilityChanged(android.view.View.VISIBLE)
        }
    }

    /** Logs in as phone and calls 小雨 (through the check before a call, as her offer or profile does); the ringing screen. */
    fun voiceCall(phone: String): AudioChatActivity {
        // Goes through checkAudioCall as the app does, so its checks run before the screen starts.
        CallViewModel(home(phone), AudioVideoCallBean(1, userId = "100001", nickname = "小雨")).checkAudioCall()
        return screen<AudioChatActivity>().also {
            // Returns only once the session has room info, so room can be read right after.
            AppDriver.waitFor("the room") { CallManager.session.getRoomInfo() != null }
        }
    }

    /** The room of the call in progress. */
    val room: String get() = CallManager.session.getRoomInfo()!!.roomId!!

    /** The called peer answers: the backend connects the call and its stream enters the room. */
    fun peerAnswers(roomId: String, peerUid: String) {
        TestServer.backend.peerAnswers(roomId)
        // The stream id is "<room>_<uid>": room "r1" with peer 100001 gives "r1_100001", the id
        // CallEndTest removes again.
        ZegoExpressEngine.addRemoteStream(roomId, "${roomId}_$peerUid")
    }

    /**
     * The peer rings the user: the backend opens the room, the peer's app publishes its stream in it and
     * sends the invite over IM (custom type 3 voice, 6 video; subtype 1). Returns the room's id.
     */
    fun peerRings(peerUid: String, nickname: String, userUid: String, video: Boolean, price: Int): String {
        // Call type "2" for video, "1" for voice.
        val roomId = TestServer.backend.ring(peerUid, userUid, if (video) "2" else "1")
        ZegoExpressEngine.addRemoteStream(roomId, "${roomId}_$peerUid")
        // Subtype 1 is the invite.
        signal(peerUid, nickname, video, 1, roomId, price)
        return roomId
    }

    /** The peer's call signal over IM: subtype 1 invites, 2 to 5 refuse, cancel, end or time out. */
    fun signal(peerUid: String, nickname: String, video: Boolean, subtype: Int, roomId: String, price: Int = 0) =
        Peers.writeCustom(
            peerUid, nickname,
            """{"type":${if (video) 6 else 3},"subtype":$subtype,"roomId":"$roomId","price":$price}"""
        )

    /** Lets the app's clock run on by the seconds, then lets its work settle. */
    fun pass(seconds: Long) {
        // idleFor runs the main looper's due and delayed work up to the new time; settle then
        // finishes what that started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        AppDriver.settle()
    }
}
