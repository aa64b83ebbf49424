/*
 * isGranted checks one runtime permission without asking the user. When the user has refused,
 * openAppSettings sends them to the app's page in the system settings instead.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * Permission helpers.
 */
object PermissionUtils {

    fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Opens this app's page in the system settings, where refused permissions are turned on. */
    fun openAppSettings(context: Context) {
        // The package: URI built from this app's package name selects this app's details page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        // Started from the application context it needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws ActivityNotFoundException if no activity handles the intent.
        context.startActivity(intent)
    }
}
