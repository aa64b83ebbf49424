/*
 * Robolectric tests of the floating voice-call window. With overlays refused, the float button
 * only shows a hint dialog. With them allowed, the call screen finishes and
 * FloatingAudioWindowService starts. The service's window is found among the window manager's
 * views by its timer view, and tapping it reopens the call with the time still counting. Leaving
 * the app floats the call as well. DraggableFloatView is driven by raw touch events to check that
 * it snaps to the nearer edge.
 */
package calls

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.config.R
import app.util.ScreenUtil
import call.CallManager
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.im.service.FloatingAudioWindowService
import com.nordeza.tata.im.view.AudioChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import start.AppDriver
import ui.drag.DraggableFloatView

/** Job 6: a voice call goes on in a floating window once overlays are allowed; a tap brings its screen back. */
@RunWith(RobolectricTestRunner::class)
class FloatingWindowTest {

    /**
     * Views added to the window manager, read through Robolectric's shadow; the floating window
     * shows up here.
     */
    private fun overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(AppDriver.app.getSystemService(Context.WINDOW_SERVICE)).views

    /** 大海's voice call, answered by 小雨. */
    private fun connectedCall(): AudioChatActivity {
        val screen = Calls.voiceCall("13800000010")
        Calls.peerAnswers(Calls.room, "100001")
        // Only a connected call floats, so this waits for the session rather than the screen.
        AppDriver.waitFor("connected") { CallManager.session.isConnected }
        return screen
    }

    @Test
    fun theCallFloatsWhenAllowedAndATapReopensIt() {
        val screen = connectedCall()

        ShadowSettings.setCanDrawOverlays(false)
        screen.binding.imageThree.performClick()
        AppDriver.settle()
        assertEquals(screen.getString(R.string.open_overlay_window_hint), AppDriver.popup<BasePermissionRefusedDialog>(screen)!!.title)
        // Refused overlays keep the call on its screen.
        assertFalse(screen.isFinishing)

        ShadowSettings.setCanDrawOverlays(true)
        Calls.pass(1)
        screen.binding.imageThree.performClick()
        assertTrue(screen.isFinishing)
        val started = shadowOf(AppDriver.app).nextStartedService
        assertEquals(FloatingAudioWindowService::class.java.name, started.component!!.className)
        // A started service isn't run by Robolectric on its own, so it is built from the captured
        // intent and created to put its window up.
        Robolectric.buildService(FloatingAudioWindowService::class.java, started).create()
        // Exactly one added view may carry float_timer.
        val window = overlays().single { it.findViewById<View>(R.id.float_timer) != null }

        // 30 s pass while floating; the reopened timer reading "00:3x" shows the time kept
        // counting.
        Calls.pass(30)
        window.performClick()
        val again = Calls.screen<AudioChatActivity>()
        AppDriver.settle()
        assertTrue(again.binding.timer.text.startsWith("00:3"))
        assertTrue(CallManager.session.isConnected)
    }

    /** With overlays allowed, a connected call floats once the user leaves the app. */
    @Test
    fun theCallFloatsWhenTheAppGoesToTheBackground() {
        val screen = connectedCall()
        ShadowSettings.setCanDrawOverlays(true)

        AppDriver.leaveApp()
        assertTrue(screen.isFinishing)
        // As above, the service must be created by hand before its window exists.
        Robolectric.buildService(FloatingAudioWindowService::class.java, shadowOf(AppDriver.app).nextStartedService).create()
        assertTrue(overlays().any { it.findViewById<View>(R.id.float_timer) != null })
    }

    /** Let go, the window snaps to the nearer side of the screen. */
    @Test
    fun aDraggedWindowSnapsToTheNearerEdge() {
        val width = ScreenUtil.getScreenWidth(AppDriver.app)
        val float = DraggableFloatView(0)
        float.show(AppDriver.app, View(AppDriver.app), 100, 100)
        fun drag(fromX: Float, toX: Float) {
            float.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 250f, 0))
            float.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 250f, 0))
            float.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 250f, 0))
            // One second for the snap to take place after release.
            Calls.pass(1)
        }
        // Starts mid-screen. Dragging 40 px left ends left of the middle, so the test expects x <=
        // 0. Dragging from 40 to width/2 + 40 ends right of it. With width 1080, the first drag
        // ends at 500 and the second at 580.
        float.layoutParams().x = width / 2
        float.layoutParams().y = 200
        drag(width / 2f, width / 2f - 40)
        assertTrue(float.layoutParams().x <= 0)
        drag(40f, width / 2f + 40)
        assertTrue(float.layoutParams().x >= width - 100)
    }
}
