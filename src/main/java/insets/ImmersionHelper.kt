/*
 * Wraps the compat insets controller for one window; instances come only from getInsetsController.
 */
package insets

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The look of a window's system bars over its content.
 */
class ImmersionHelper private constructor(private val controller: WindowInsetsControllerCompat?) {
    companion object {
        fun getInsetsController(window: Window, view: View) = ImmersionHelper(WindowCompat.getInsetsController(window, view))
    }

    /** Dark status bar icons for a light page (true), light icons for a dark one (false). */
    fun setLightStatusBars(light: Boolean) {
        // With a null controller, this call does nothing.
        controller?.isAppearanceLightStatusBars = light
    }
}
