package com.nordeza.tata.common.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.nordeza.tata.common.base.BaseApplication

/** Short toasts from any thread; an empty message shows nothing. */
object AppToast {

    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.instance, msg, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { show(msg) }
        }
    }

    fun show(@StringRes resId: Int) = show(BaseApplication.instance.getString(resId))
}
