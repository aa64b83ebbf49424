/*
 * Attached popup with a single copy entry; tapping it dismisses the popup first and then runs the
 * onCopy callback the caller passed in.
 */
package com.nordeza.tata.login.ui.view

import android.content.Context
import android.view.View
import app.viewscope.setClickListener
import com.lxj.xpopup.core.AttachPopupView
import loginres.R

class CodeMenuPopupView(context: Context, val onCopy: () -> Unit) : AttachPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_copy).setClickListener {
            dismiss()
            onCopy.invoke()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_code_menu
    }
}
