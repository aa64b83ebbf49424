/*
 * Reads the display metrics held by the given context's resources in one call.
 */
package util

import android.content.Context
import android.util.DisplayMetrics

object DisplayHelper {
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
