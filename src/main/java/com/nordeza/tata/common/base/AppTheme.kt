package com.nordeza.tata.common.base

import androidx.core.content.ContextCompat
import app.config.R

/**
 * The app's colours that code sets on windows and popups.
 */
object AppTheme {

    /** The navigation bar under a popup: the popup's own white. */
    fun popupColor(): Int = ContextCompat.getColor(BaseApplication.instance, R.color.white)
}
