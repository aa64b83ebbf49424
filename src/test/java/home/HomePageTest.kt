/*
 * Checks which tab the home page shows after login, after tab-bar clicks, and after the router
 * asks for the home page by key or by tabbar link. shown returns the one visible fragment tagged
 * "tab…". deliver takes the last HomeActivity intent the app started, checks that it carries
 * CLEAR_TOP and SINGLE_TOP, and hands it to the running activity's onNewIntent, because
 * Robolectric records started activities without delivering them.
 */
package home

import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import app.constants.HomeKeys
import app.user.AppRouter
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import com.nordeza.tata.home.ui.home.view.EntertainmentFragment
import com.nordeza.tata.home.ui.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** Job 1: after login the home page shows the recommend tab; the tab bar and the home page keys switch tabs. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    private fun shown(home: HomeActivity) =
        home.supportFragmentManager.fragments.single { it.tag?.startsWith("tab") == true && !it.isHidden }

    /** The home page the app asked for arrives at the open one (CLEAR_TOP | SINGLE_TOP), as the system delivers it. */
    private fun deliver(home: HomeActivity): Intent {
        // Drains every started intent; nextStartedActivity returns null when none is left, which
        // ends the sequence. The last HomeActivity intent is the newest request.
        val intent = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }
            .last { it.component?.className == HomeActivity::class.java.name }
        // Masking with both flags and comparing with the pair fails if either flag is missing.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, intent)
        AppDriver.settle()
        return intent
    }

    @Test
    fun landsOnRecommendTabAndTheTabBarSwitches() {
        val home = AppDriver.loginAs("13800000001") as HomeActivity
        assertTrue(shown(home) is HomeCommendFragment)

        home.binding.tabEntertainment.performClick()
        AppDriver.settle()
        assertTrue(shown(home) is EntertainmentFragment)
        assertTrue(home.binding.tabEntertainment.isSelected)

        home.binding.tabMine.performClick()
        // The mine tab is checked by its tag, tab4.
        assertEquals("tab4", shown(home).tag)
        home.binding.tabCommend.performClick()
        assertTrue(shown(home) is HomeCommendFragment)
    }

    @Test
    fun homePageKeysAndTabbarLinksSelectTheirTabs() {
        val home = AppDriver.loginAs("13800000001") as HomeActivity

        AppRouter.openHomePage(1)
        // Key 1 arrives unchanged as the intent's extra.
        assertEquals(1, deliver(home).getIntExtra(HomeKeys.HOME_PAGE_KEY, 0))
        assertTrue(shown(home) is EntertainmentFragment)

        AppRouter.openHomePage(3)
        deliver(home)
        assertEquals("tab3", shown(home).tag)

        AppRouter.route("tata://tabbar/index=3")
        // The link's index=3 arrives as key 2 and shows tab2: a tabbar link's index is not the
        // home page key.
        assertEquals(2, deliver(home).getIntExtra(HomeKeys.HOME_PAGE_KEY, 0))
        assertEquals("tab2", shown(home).tag)

        AppRouter.route("tata://tabbar/index=2")
        // index=2 leads to the entertainment tab.
        deliver(home)
        assertTrue(shown(home) is EntertainmentFragment)

        AppRouter.route("tata://tabbar/index=1")
        // index=1 arrives as key 11, and that key still selects the recommend tab.
        assertEquals(11, deliver(home).getIntExtra(HomeKeys.HOME_PAGE_KEY, 0))
        assertTrue(shown(home) is HomeCommendFragment)
    }
}
