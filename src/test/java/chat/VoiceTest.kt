/*
 * Drives the chat page's voice button with synthetic touch events and checks what gets recorded,
 * sent and played. voiceChat grants the microphone permission, opens a chat through ChatHost and
 * flips the keyboard switch so the voice button becomes the input. Each test then presses the
 * button, writes bytes into the recorder's file itself, advances the main looper's clock and
 * releases. ChatHost.messages is read only after settling, so the send has landed before any
 * assertion.
 */
package chat

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import app.chat.holder.VoiceMessageHolder
import audio.AudioPlayer
import com.nordeza.tata.im.view.P2PMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import start.AppDriver
import java.io.File
import java.time.Duration

/** Job 3: held, the voice button records and the release sends it; a voice row plays on tap. One second or less sends nothing. */
@RunWith(RobolectricTestRunner::class)
class VoiceTest {

    /** 远山's chat with the peer, switched from the keyboard to the voice button, the microphone allowed. */
    private fun voiceChat(peer: String): P2PMessageActivity {
        // Granted before the chat opens, so the first press of the voice button finds the
        // microphone permission already held.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = ChatHost.open("13800000004", peer)
        // Tapping the switch replaces the text input with the voice button. Settling lets that
        // change lay out before the button's screen position is read.
        ChatHost.fragment(page).binding.keyboardSwitch.performClick()
        AppDriver.settle()
        return page
    }

    @Test
    fun holdToRecordTapToPlay() {
        val page = voiceChat("100007")
        val chat = ChatHost.fragment(page).binding
        // The button's on-screen position. Every touch lands 10 pixels right of and below its
        // top-left corner, so it falls inside the button.
        val at = IntArray(2).also { chat.voiceButton.getLocationOnScreen(it) }
        fun touch(action: Int, y: Int = at[1]) {
            chat.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10f, y + 10f, 0))
            // A release gets 20 settle rounds instead of one, which leaves room for the
            // stop-and-send work before the messages are read.
            AppDriver.settle(if (action == MotionEvent.ACTION_UP) 20 else 1)
        }

        // The press and release come with no clock advance in between, so the recording lasts no
        // time. The page answers with the too-short toast and sends no message.
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast())
        assertTrue(ChatHost.messages(page).isEmpty())

        touch(MotionEvent.ACTION_DOWN)
        // The recorder writes the microphone into its file (no microphone here: the test writes it).
        val recording = File(AudioPlayer.instance.getRecordPath()!!).apply { writeBytes(ByteArray(64)) }
        // Advancing the main looper by three seconds is what makes the recording last three
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The finger moves a little, staying over the button: still within the slide range.
        touch(MotionEvent.ACTION_MOVE, at[1] + 2)
        touch(MotionEvent.ACTION_UP)
        val voice = ChatHost.messages(page).single()
        assertEquals(48, voice.msgType)
        // 3 matches the three seconds the looper was advanced between the press and the release.
        assertEquals(3, voice.timMessage!!.soundElem.duration)

        // Registers the recorded file with Robolectric's media player shadow as 3000 ms long with
        // no preparation delay, so the player can load that path when the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.path), ShadowMediaPlayer.MediaInfo(3000, 0))
        val row = ChatHost.row(page, 0)
        (chat.rvMsg.getChildViewHolder(row) as VoiceMessageHolder).contentFrame!!.performClick()
        AppDriver.settle(2)
        assertTrue(AudioPlayer.instance.isPlaying())
    }

    @Test
    fun aHoldThatReachesSixtySecondsIsSent() {
        val page = voiceChat("100003")
        // Only a press is sent, never a release, so the hold has to end on its own.
        ChatHost.fragment(page).binding.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        AppDriver.settle()
        // The bytes written here take the microphone's place, as in the first test.
        File(AudioPlayer.instance.getRecordPath()!!).writeBytes(ByteArray(64))
        // Still held when the minute runs out: the recording stops and is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        AppDriver.settle(20)
        // The clock ran 61 seconds, yet the sent duration is 60: the hold is cut at one minute.
        assertEquals(60, ChatHost.messages(page).single().timMessage!!.soundElem.duration)
    }
}
