/*
 * Per-activity window setup: setupWindow only sets the activity window's soft input mode.
 */
package util

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {

    /** The keyboard resizes the page instead of covering the field being typed in. */
    fun setupWindow(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
