/*
 * Drives the home page's recommend fragment in a Robolectric session. The hometown prompt must be
 * hidden on the first tab and must appear when the nearby tab is chosen. Its button must ask the
 * router for the user edit page and close the prompt, and switching tabs again afterwards must not
 * bring it back.
 */
package home

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.nordeza.tata.home.ui.commend.HomeCommendFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** Job 3: a user without a hometown is asked for it on the second tab (once a day); the prompt opens the edit page. */
@RunWith(RobolectricTestRunner::class)
class HometownTest {

    /**
     * Finds a tab label by its exact text among the children of the magic indicator's first child,
     * so a renamed tab makes first throw NoSuchElementException.
     */
    private fun tab(home: HomeCommendFragment, title: String) =
        (home.binding.magicIndicator.getChildAt(0) as android.view.ViewGroup).children
            .first { (it as TextView).text == title }

    private fun shown(home: HomeCommendFragment, text: String) =
        AppDriver.visibleTexts(home.requireActivity()).contains(text)

    @Test
    fun secondTabAsksForTheHometownOnceADay() {
        val home = HomeHost.tab<HomeCommendFragment>(0)
        assertFalse(shown(home, "完善家乡信息"))

        HomeHost.click(tab(home, "附近"))
        assertTrue(shown(home, "完善家乡信息"))
        // The prompt's action button is looked up by the price id across the activity's whole
        // decor view, not only inside the fragment's view.
        HomeHost.click(home.requireActivity().window.decorView.findViewById<View>(app.config.R.id.price))
        assertTrue(AppDriver.asked("/user/edit"))
        assertFalse(shown(home, "完善家乡信息"))

        // Leaving and re-entering the tab in the same run falls inside the once-a-day limit, so
        // the prompt must stay hidden.
        HomeHost.click(tab(home, "推荐"))
        HomeHost.click(tab(home, "附近"))
        assertFalse(shown(home, "完善家乡信息"))
    }
}
