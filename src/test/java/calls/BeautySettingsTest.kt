/*
 * Drives the beauty settings page as a user would, and checks the model that keeps its values.
 * openFromMine is the shared path: it clicks the mine tab, settles, clicks a title on the mine
 * fragment and settles again. The first case checks that face effects stay off, that the effects
 * panel toggles between preview and image taps, and that an incoming video call finishes the page.
 * The second refuses the camera and expects a popup with the camera-and-storage tip and no start
 * of the settings activity. The third saves two filter values through one BeautyParamsManager and
 * reads them back through a fresh one.
 */
package calls

import app.config.R
import app.user.ChatNotifier
import beauty.BeautyParamsManager
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.manager.zego.FaceunityManager
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.home.ui.home.view.MineFragment
import com.nordeza.tata.mine.ui.effect.SettingsFaceunityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** Job 7: the beauty settings from the mine tab: the preview, effects off (no licence), the panel; a video call closes it. */
@RunWith(RobolectricTestRunner::class)
class BeautySettingsTest {

    /**
     * The fragment is looked up by tag "tab4" only after the mine tab has been clicked and
     * settled; the cast throws if that tag is missing or holds anything but a MineFragment.
     */
    private fun openFromMine(home: HomeActivity) {
        home.binding.tabMine.performClick()
        AppDriver.settle()
        (home.supportFragmentManager.findFragmentByTag("tab4") as MineFragment).binding.textTitle6.performClick()
        AppDriver.settle()
    }

    @Test
    fun beautySettingsShowThePanelAndCloseForAVideoCall() {
        openFromMine(Calls.home("13800000010"))
        val page = Calls.screen<SettingsFaceunityActivity>()
        AppDriver.settle()
        // Effects are expected to be off here, yet the panel itself must still be showing when the
        // page opens.
        assertFalse(FaceunityManager.isEffects)
        assertTrue(page.binding.effectsView.isShown)
        // A tap on the preview hides the panel, and a tap on image brings it back and hides image
        // itself, so the two views take turns.
        page.binding.textureView.performClick()
        assertFalse(page.binding.effectsView.isShown)
        page.binding.image.performClick()
        assertTrue(page.binding.effectsView.isShown)
        assertFalse(page.binding.image.isShown)

        // The call arrives through ChatNotifier while the page is open, and the page must be
        // finishing straight after, with no settle between.
        ChatNotifier.openVideoCall(AudioVideoCallBean(1, userId = "100003", nickname = "晴天"))
        assertTrue(page.isFinishing)
    }

    /** Refused the camera, the page doesn't open and the user is told why. */
    @Test
    fun refusedCameraOpensNoPage() {
        val home = Calls.home("13800000010", granted = false)
        openFromMine(home)
        // The popup's title must be the camera-and-storage tip; the !! fails the test with a
        // NullPointerException when no such popup is shown.
        assertEquals(home.getString(R.string.permission_camera_storage_tip), AppDriver.popup<BasePermissionRefusedDialog>(home)!!.title)
        // This drains every activity start Robolectric recorded on the application:
        // nextStartedActivity gives null once the queue is empty, which ends the sequence. None of
        // those starts may name SettingsFaceunityActivity.
        val started = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.toList()
        assertNull(started.firstOrNull { it.component?.className == SettingsFaceunityActivity::class.java.name })
    }

    /** Face shape and sharpen are two values: each is saved and restored as its own. */
    @Test
    fun faceShapeIsKeptApartFromSharpen() {
        // Both values are set by key and saved by one manager, then read through a new instance,
        // so the asserts test the saved state rather than the first object's fields.
        BeautyParamsManager().apply {
            setFilterValue("sharpen", 0.2)
            setFilterValue("face_shape_level", 0.7)
            saveFilterState()
        }
        val restored = BeautyParamsManager().beautyParams
        // A delta of 0.0 demands the exact doubles back, so values swapped between the keys
        // (sharpen 0.7, face shape 0.2) fail both asserts.
        assertEquals(0.2, restored.sharpen, 0.0)
        assertEquals(0.7, restored.faceShapeLevel, 0.0)
    }
}
