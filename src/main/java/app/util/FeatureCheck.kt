/*
 * Asks NotificationManagerCompat on every call and caches nothing, so a change in the system
 * settings shows on the next call.
 */
package app.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications (the user can turn them off in the system's settings). */
object FeatureCheck {
    fun isFeatureEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
