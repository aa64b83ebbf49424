/*
 * Logs into the home page as a fixed account and returns a tab's fragment by its "tab<index>" tag.
 * Every click is followed by a settle, so its effects land before the caller asserts.
 */
package home

import android.view.View
import androidx.fragment.app.Fragment
import com.nordeza.tata.home.ui.home.view.HomeActivity
import start.AppDriver

/** The home page as 小雨 (13800000001) reaches it by logging in. */
object HomeHost {
    /** Logs in, opens the home page's tab (0 recommend, 1 entertainment) and returns its fragment. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> tab(index: Int): F {
        val home = AppDriver.loginAs("13800000001") as HomeActivity
        // Only index 1 gets a click, since login lands on tab 0. The fragment is then found by its
        // tab tag.
        if (index == 1) click(home.binding.tabEntertainment)
        return home.supportFragmentManager.findFragmentByTag("tab$index") as F
    }

    fun click(view: View) {
        view.performClick()
        AppDriver.settle()
    }
}
