/*
 * Calls the page's JavaScript interface object directly, as page script would, and checks how the
 * app responds. It looks at the status bar appearance, which page opens and with what infoKey,
 * whether a page finishes, and a home tab's button text. Each bridge call is followed by
 * AppDriver.settle before any check.
 */
package web

import androidx.core.view.WindowCompat
import app.config.ServerConfig
import app.config.UserInfoHolder
import com.nordeza.tata.common.activity.web.WebTranslucentActivity
import com.nordeza.tata.home.ui.home.view.EntertainmentFragment
import home.HomeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.TestServer

/** Job 2: what a page asks of the app through its bridge: routes, the status bar, closing, the match state. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest {

    @Test
    fun pageRoutesSetsTheStatusBarAndCloses() {
        // Evaluated only for its effect before the page opens; the value is unused.
        TestServer.backend
        val page = WebHost.openFromProtocolDialog()
        val controller = WindowCompat.getInsetsController(page.window, page.binding.root)!!
        // The bar is set false and then true, so the check cannot pass on the default appearance
        // alone.
        WebHost.bridge(page).lightStatusBar(false)
        AppDriver.settle()
        assertFalse(controller.isAppearanceLightStatusBars)
        WebHost.bridge(page).lightStatusBar(true)
        AppDriver.settle()
        assertTrue(controller.isAppearanceLightStatusBars)

        WebHost.bridge(page).route("tata://user/level", null)
        val level = AppDriver.follow(page) as WebTranslucentActivity
        assertEquals(UserInfoHolder.level, level.infoKey)

        // A page opened with its params: without the immersive bar.
        WebHost.bridge(level).route(ServerConfig.h5BaseUrl + "#/nav/task", """{"navigationBar": false}""")
        val task = AppDriver.follow(level) as WebTranslucentActivity
        assertFalse(task.isImmersive)

        WebHost.bridge(task).close()
        AppDriver.settle()
        assertTrue(task.isFinishing)
    }

    @Test
    fun onlyTheMatchCallActionSetsTheEntertainmentTabsButton() {
        // 小雨 is a woman: her match runs in the fast match page.
        val tab = HomeHost.tab<EntertainmentFragment>(1)
        // This is tab 1 of the home page. Its match button opens the fast-match page for this
        // user.
        HomeHost.click(tab.binding.matchTv)
        val page = AppDriver.follow(tab.requireActivity()) as WebTranslucentActivity
        assertEquals(UserInfoHolder.fastMatchUrl(), page.infoKey)

        // A share action leaves the button on its starting text, even though it carries
        // isMatching.
        WebHost.bridge(page).webAction("""{"action": "share", "isMatching": true}""")
        AppDriver.settle()
        assertEquals("开启速配", tab.binding.matchTv.text.toString())
        WebHost.bridge(page).webAction("""{"action": "matchCall", "isMatching": true}""")
        AppDriver.settle()
        assertEquals("速配中...", tab.binding.matchTv.text.toString())
    }
}
