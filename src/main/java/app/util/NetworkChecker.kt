/*
 * Asks ConnectivityManager for the active network; a missing service or no active network counts
 * as offline.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态检查。
 */
object NetworkChecker {

    /** True when the system reports an active, connected network. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
