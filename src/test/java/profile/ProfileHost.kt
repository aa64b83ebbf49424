/*
 * Logs a seed user in through AppDriver, opens a route with its value as the app's taps do, and
 * follows the app to the activity it shows. A profile page is ready once its banner has an
 * adapter. The sheet behind the title bar's more button is read and tapped through its texts.
 * popup searches the activity's content view for popups, and texts searches a view tree for text
 * views, so tests can find entries by what they say.
 */
package profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.user.ActivityStack
import com.lxj.xpopup.core.BasePopupView
import com.nordeza.tata.home.ui.detail.UserDetailActivity
import com.nordeza.tata.home.ui.detail.UserDetailShareDialog
import router.RouteNavigator
import start.AppDriver

/** The profile area as a seed user reaches it after logging in: the routes the app opens, its sheets and popups. */
object ProfileHost {

    /** Logs in with the phone and opens the route with its value, as the app's own taps do. */
    fun <A : Activity> open(phone: String, path: String, value: String? = null): A {
        AppDriver.loginAs(phone)
        return next(path, value)
    }

    /** Opens the route from the screen shown now. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> next(path: String, value: String? = null): A {
        RouteNavigator.navigate(path, value)
        // The route opens its page from the activity in front, which follow then launches and lets
        // settle.
        return AppDriver.follow(ActivityStack.instance.currentActivity!!) as A
    }

    /** A user's profile page, once its profile is loaded. */
    fun profile(phone: String, uid: String): UserDetailActivity =
        open<UserDetailActivity>(phone, "/home/userDetail", uid).also { loaded(it) }

    /**
     * The banner gets its adapter only after the profile has loaded.
     */
    fun loaded(page: UserDetailActivity) = AppDriver.waitFor("the profile") { page.binding.banner.adapter != null }

    fun click(view: View) {
        view.performClick()
        AppDriver.settle()
    }

    /** Opens the profile's sheet and taps the entry with this text. */
    fun sheet(page: UserDetailActivity, entry: String) {
        // The row holding the text is clicked, so each entry's text view must be a direct child of
        // its clickable row.
        click(entries(page).first { it.text == entry }.parent as View)
    }

    /** The entries of the profile's sheet, which is then closed. */
    fun sheetEntries(page: UserDetailActivity): List<String> =
        entries(page).map { it.text.toString() }.also { popup<UserDetailShareDialog>(page)!!.dismiss() }

    private fun entries(page: UserDetailActivity): List<TextView> {
        // Tapping the title bar's more button opens the sheet; its list is then searched for text
        // views in layout order.
        click(page.binding.titleBar.ivRightMoreBar)
        return texts(popup<UserDetailShareDialog>(page)!!.findViewById<RecyclerView>(app.config.R.id.recyclerView))
    }

    inline fun <reified P : BasePopupView> popup(activity: Activity): P? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // When several popups of type P are stacked, the one added last is returned.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<P>().lastOrNull()
    }

    /**
     * Depth first, so the texts come in layout order, and a lone TextView gives a list of one.
     */
    fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
