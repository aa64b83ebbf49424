package com.nordeza.tata.common.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import java.lang.ref.WeakReference

/**
 * 快速心动匹配弹窗（socket 1014 推送时弹出）。
 * The one on screen is kept weakly, so a page going to the background can close it.
 */
class FastHeartDialog(context: Context) : CenterPopupView(context) {

    companion object {
        var instance: WeakReference<FastHeartDialog>? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = WeakReference(this)
    }

    override fun onDismiss() {
        if (instance?.get() === this) instance = null
        super.onDismiss()
    }
}
