/*
 * Helpers that reach the mine tab and its pages the way a user would. open logs in by phone, taps
 * the mine tab and finds it by fragment tag. tap clicks a view and follows to the activity that
 * view's click started. text and find search the whole decor view, so dialogs and popups attached
 * to the window are found too.
 */
package mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.nordeza.tata.home.ui.home.view.HomeActivity
import com.nordeza.tata.home.ui.home.view.MineFragment
import com.nordeza.tata.login.ui.registerInfo.view.RegisterInfoActivity
import com.nordeza.tata.mine.ui.bind.view.BindAccountActivity
import start.AppDriver

/** The mine tab as a user reaches it: logged in by phone, the fifth tab of the home page. */
object MineHost {
    fun open(phone: String): MineFragment {
        val home = AppDriver.loginAs(phone) as HomeActivity
        click(home.binding.tabMine)
        // The mine tab is the fragment tagged tab4; the cast throws if no such MineFragment is
        // there.
        return home.supportFragmentManager.findFragmentByTag("tab4") as MineFragment
    }

    /** A new account from the page its login opened: its profile page submitted as it comes, then the mine tab. */
    fun mineOfNewUser(login: Activity): MineFragment {
        val profile = AppDriver.follow(login) as RegisterInfoActivity
        // Submits only after the field holds its nickname, so the profile goes out as the app
        // filled it.
        AppDriver.waitFor("the random nickname") { !profile.binding.bioEditText.text.isNullOrEmpty() }
        val home = tap<HomeActivity>(profile.binding.sectionLayout)
        click(home.binding.tabMine)
        return home.supportFragmentManager.findFragmentByTag("tab4") as MineFragment
    }

    /** Clicks the view and lets the app run. */
    fun click(view: View) {
        view.performClick()
        AppDriver.settle()
    }

    /** Taps the view and follows the app to the page it opens (the same one when it opens none). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> tap(view: View): T {
        view.performClick()
        return AppDriver.follow(activityOf(view)) as T
    }

    /** The settings page of the mine tab. */
    fun settings(mine: MineFragment): Activity = tap(mine.binding.textTitle1)

    /** The bound accounts, from the settings. */
    fun bindPage(mine: MineFragment): BindAccountActivity = tap(text(settings(mine), "账号绑定")!!)

    /** A view of the activity's window (its dialogs and popups included) by its id name. */
    fun <V : View> find(activity: Activity, id: String): V = activity.window.decorView.findViewById(id(id))

    fun id(name: String) = AppDriver.app.resources.getIdentifier(name, "id", AppDriver.app.packageName)

    /** What the user taps to reach this text on the activity's window (its dialogs included): the row that holds it. */
    fun text(activity: Activity, text: String): View? {
        fun walk(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }
            else -> null
        }
        var found = walk(activity.window.decorView)
        // Climbs from the matching text to its first clickable ancestor, so a label inside a
        // clickable row returns the row. If nothing is clickable, the climb ends at the root view
        // and returns that.
        while (found != null && !found.isClickable && found.parent is View) found = found.parent as View
        return found
    }

    private fun activityOf(view: View): Activity {
        var context = view.context
        // A view's context may be wrapped, so baseContext is unwrapped until the activity appears;
        // a context that is not a ContextWrapper makes the cast throw.
        while (context !is Activity) context = (context as android.content.ContextWrapper).baseContext
        return context
    }
}
