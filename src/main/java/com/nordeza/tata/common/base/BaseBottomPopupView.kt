package com.nordeza.tata.common.base

import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.FullScreenDialog

open class BaseBottomPopupView(context: Context) : BottomPopupView(context) {
    init {
        // This runs only while dialog is null, so a dialog that is already set is kept unchanged.
        if (dialog == null) {
            dialog = FullScreenDialog(context).setContent(this)
            dialog.window?.let { window ->
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            }
        }
    }
}

/** The navigation bar colour under bottom popups: the white of their panels. */
fun defaultPopupOption(): Int = Color.WHITE
