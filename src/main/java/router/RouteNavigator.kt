/*
 * Builds ARouter postcards by path and navigates with them. Most public methods are aliases that
 * end in go, which builds the postcard, lets the caller configure it and navigates with no request
 * code. putValue adds one optional value by its runtime type, while the site methods put an int
 * under SITE_KEY instead. Only the Activity overload of navigate and navigateForResult pass a
 * request code.
 */
package router

import android.app.Activity
import android.os.Parcelable
import app.user.ActivityStack
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

/**
 * 路由跳转，经由 ARouter 打开页面。
 * A single value travels under "INFO_KEY", the key the routed pages read it from.
 */
object RouteNavigator {

    private const val INFO_KEY = "INFO_KEY"
    private const val SITE_KEY = "SITE_KEY"

    /** The same object, for callers that reach it through `instance`. */
    val instance: RouteNavigator
        get() = this

    /**
     * A null value opens the page with no extra.
     */
    fun navigate(path: String, value: Any? = null) = go(path) { putValue(it, value) }

    /**
     * The value is put before configure runs, so configure can add more extras or overwrite the
     * INFO_KEY one.
     */
    fun navigate(path: String, value: Any?, configure: (Postcard) -> Unit) = go(path) {
        putValue(it, value)
        configure(it)
    }

    /** Opened from [activity] so its onActivityResult receives [requestCode]. */
    fun navigate(path: String, activity: Activity, requestCode: Int, configure: Postcard.() -> Unit) {
        // Skips go and putValue, so any extras must be added in configure.
        ARouter.getInstance().build(path).apply(configure).navigation(activity, requestCode)
    }

    /**
     * These aliases all end in navigate. Whatever their parameter is named, its value travels
     * under INFO_KEY.
     */
    fun navigateDefault(path: String) = navigate(path)

    fun open(path: String) = navigate(path)

    fun openWithId(path: String, id: Any?) = navigate(path, id)

    fun navigateTo(path: String, id: Any?) = navigate(path, id)

    fun navigateWithId(path: String, id: Any?) = navigate(path, id)

    fun navigateWithUid(path: String, uid: Any?) = navigate(path, uid)

    fun navigateWithParam(path: String, param: Any?) = navigate(path, param)

    fun navigateWithData(path: String, data: Any?) = navigate(path, data)

    fun navigateWithObject(path: String, obj: Any?) = navigate(path, obj)

    fun navigateWithText(path: String, text: String) = navigate(path, text)

    fun navigateWithPhone(path: String, phone: String, configure: (Postcard) -> Unit) = navigate(path, phone, configure)

    fun navigateToPhoneCode(path: String, phone: String, configure: (Postcard) -> Unit) = navigate(path, phone, configure)

    /**
     * The site goes under SITE_KEY, not INFO_KEY.
     */
    fun navigateWithSite(path: String, site: Int) = go(path) { it.withInt(SITE_KEY, site) }

    fun to(path: String, configure: Postcard.() -> Unit = {}) = go(path, configure)

    /** The postcard is both receiver and argument: callers use either form. */
    fun navigateWith(path: String, configure: Postcard.(Postcard) -> Unit) = go(path) { it.configure(it) }

    fun navigateWith(path: String, value: Any?, configure: (Postcard) -> Unit) = navigate(path, value, configure)

    fun navigateWithPostcard(path: String, configure: (Postcard) -> Unit) = go(path, configure)

    fun navigateWithConfig(path: String, configure: (Postcard) -> Unit) = go(path, configure)

    fun navigateWithConfigurer(path: String, configure: (Postcard) -> Unit) = go(path, configure)

    /**
     * Callers pass the site key (3: binding); it also serves as the request code of the current
     * activity. With no current activity the page opens from the Application.
     */
    fun navigateForResult(path: String, site: Int) {
        val postcard = ARouter.getInstance().build(path).withInt(SITE_KEY, site)
        val activity = ActivityStack.instance.currentActivity
        // Without an activity, navigation carries no request code.
        if (activity != null) postcard.navigation(activity, site) else postcard.navigation()
    }

    /**
     * configure always runs before navigation, so every extra is already on the postcard when it
     * is sent.
     */
    private inline fun go(path: String, configure: (Postcard) -> Unit) {
        val postcard = ARouter.getInstance().build(path)
        configure(postcard)
        postcard.navigation()
    }

    private fun putValue(postcard: Postcard, value: Any?) {
        // String, Int and Boolean are tested before Serializable, which all three also implement;
        // for example, "abc" is put with withString. Any other value that is neither Parcelable
        // nor Serializable throws IllegalArgumentException before navigation starts.
        when (value) {
            null -> Unit
            is String -> postcard.withString(INFO_KEY, value)
            is Int -> postcard.withInt(INFO_KEY, value)
            is Boolean -> postcard.withBoolean(INFO_KEY, value)
            is Parcelable -> postcard.withParcelable(INFO_KEY, value)
            is Serializable -> postcard.withSerializable(INFO_KEY, value)
            else -> throw IllegalArgumentException("Cannot pass ${value.javaClass.name} as an extra")
        }
    }
}
