package com.nordeza.tata.common.base

import androidx.core.content.ContextCompat
import app.config.R

/** Colours that popups share with the pages under them. */
object BaseColors {
    /** The status bar's colour on the app's pages (BaseActivity.getStatusBarColor). */
    fun statusBar() = ContextCompat.getColor(BaseApplication.instance, R.color.Mg)
}
