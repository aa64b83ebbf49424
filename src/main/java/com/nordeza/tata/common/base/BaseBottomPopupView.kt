package com.nordeza.tata.common.base

import android.content.Context
import android.view.WindowManager
import com.lxj.xpopup.core.BottomPopupView
import gp.a_2

open class BaseBottomPopupView(context: Context) : BottomPopupView(context) {
    init {
        // This runs only while m is null, so an m that is already set is kept unchanged.
        if (m == null) {
            m = a_2(context).e(this)
            m.window?.let { window ->
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            }
        }
    }
}
