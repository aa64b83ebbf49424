/*
 * Builds Android settings Intents that point at this app's own pages and starts them from any
 * Context.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings pages of this app.
 */
object SystemSettingsRouter {

    /** 悬浮窗权限页 */
    fun openFloatWindowSetting(context: Context) {
        // The package: URI opens the overlay permission page for this app rather than the list of
        // all apps.
        start(
            context,
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        )
    }

    /** 通知设置页 */
    fun openNotificationSetting(context: Context) {
        start(
            context,
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }

    /** 应用详情页 */
    fun openAppSetting(context: Context) = PermissionUtils.openAppSettings(context)

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses to start it.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
