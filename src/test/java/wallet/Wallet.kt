/*
 * Helpers for the wallet tests that read the live view tree and register an app with Robolectric's
 * shadow package manager, keeping no state of their own.
 */
package wallet

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** What the wallet tests share: the popups shown over a page, and a phone with the Alipay app on it. */
object Wallet {
    inline fun <reified T> popup(activity: Activity): T? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only the direct children of the content frame are scanned. The last match is returned,
        // which is the one drawn on top, or null when none is shown.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    /** Installs an app that opens alipays:// links, as the Alipay app does (its cashier answers through the SDK stand-in). */
    fun installAlipay() {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "alipay"; name = "Cashier" } }
        shadowOf(AppDriver.app.packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info)
    }
}
