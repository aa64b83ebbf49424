/*
 * Opens the about page from the settings and checks the version label. It taps the update row
 * against the test backend, then taps the version text: four taps show nothing and the fifth adds
 * the build info view.
 */
package mine

import android.widget.TextView
import com.nordeza.tata.mine.ui.about.view.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.TestServer

/** Job 6: the about page checks for a newer version; five quick taps on the version show the build's details. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    /**
     * Only reads TestServer.backend, for its effect, so the backend is set up before the test
     * drives the app.
     */
    @Before
    fun server() {
        TestServer.backend
    }

    @Test
    fun aboutChecksTheVersionAndFiveTapsShowTheBuild() {
        val settings = MineHost.settings(MineHost.open("13800000002"))
        val about = MineHost.tap<AboutActivity>(MineHost.text(settings, "关于我们")!!)
        assertEquals("1.2.0版本", about.binding.versionTv.text.toString())
        MineHost.click(about.binding.updateItem)
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        repeat(4) { about.binding.versionTv.performClick() }
        // A null from findViewById shows the build info view isn't in the window after four taps.
        assertNull(about.window.decorView.findViewById<TextView>(MineHost.id("build_info_tv")))
        about.binding.versionTv.performClick()
        AppDriver.settle()
        assertTrue(MineHost.find<TextView>(about, "build_info_tv").text.startsWith("版本：1.2.0"))
    }
}
