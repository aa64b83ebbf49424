package home

import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.home.ui.home.view.HomeActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.AppDriver

/** The home page as 小雨 (13800000001) reaches it by logging in, and what its tabs ask the router for. */
object HomeHost {
    /** Logs in, opens the home page's tab (0 recommend, 1 entertainment) and returns its fragment. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> tab(index: Int): F {
        val home = AppDriver.loginAs("13800000001") as HomeActivity
        if (index == 1) click(home.binding.tabEntertainment)
        return home.supportFragmentManager.findFragmentByTag("tab$index") as F
    }

    /** Whether the router was asked for the path: a page it started, or a path it has no page for (another issue's). */
    fun asked(path: String): Boolean {
        val unrouted = ShadowLog.getLogsForTag("ARouter").any { it.msg.contains("path [$path]") }
        val started = generateSequence { shadowOf(AppDriver.app).nextStartedActivity }.any {
            Class.forName(it.component!!.className).getAnnotation(Route::class.java)?.path == path
        }
        return unrouted || started
    }

    fun click(view: View) {
        view.performClick()
        AppDriver.settle()
    }
}
