/*
 * Exposes the application context, reading BaseApplication.instance again on every access.
 */
package core

import android.content.Context
import com.nordeza.tata.common.base.BaseApplication

/** The application context, for code that has none of its own. */
object AppHolder {
    val context: Context get() = BaseApplication.instance
}
