/*
 * Triggers the long-press haptic on a view. The flag only lifts the system-wide setting, so a view
 * whose own haptic feedback is disabled stays silent.
 */
package app.util

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * View helpers.
 */
object ViewUtils {

    /** A short vibration for a long press; ignoreSetting also vibrates when the system setting is off. */
    fun performHaptic(view: View, ignoreSetting: Boolean) {
        view.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            if (ignoreSetting) HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING else 0
        )
    }
}
