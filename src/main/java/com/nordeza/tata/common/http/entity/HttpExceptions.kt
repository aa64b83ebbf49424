/*
 * Turns request failures into user feedback on the main thread. Backend failure codes go through
 * handlingApiExceptions, and exceptions with no answer go through handlingExceptions, which toasts
 * a network or a generic message.
 */
package com.nordeza.tata.common.http.entity

import android.os.Handler
import android.os.Looper
import app.user.ActivityStack
import app.user.GiftHelper
import com.nordeza.tata.common.util.AppToast
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Requests may finish off the main thread; what the user sees is posted to it.
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Shared handling of a failure the backend answered with: balance too low (1998) opens the top-up
 * dialog unless the caller deals with it (deal1998 false); codes a page handles itself are left to
 * it; any other message is shown as a toast when showErrorMsg is set.
 */
fun handlingApiExceptions(deal1998: Boolean, showErrorMsg: Boolean, code: Int?, msg: String?) {
    mainHandler.post {
        when {
            // This is tested before the general list, which also holds 1998; with deal1998 false
            // the code is still swallowed, with no toast.
            code == HttpError.CASH_NOT_ENOUGH_ERROR.code -> if (deal1998) {
                ActivityStack.instance.currentActivity?.let { GiftHelper.openTopupDialog(it) }
            }
            HttpError.values().any { it.code == code } -> Unit
            // A null code falls through to here, so its message is still shown.
            showErrorMsg && !msg.isNullOrEmpty() -> AppToast.show(msg)
        }
    }
}

/** A request that got no usable answer; a cancelled one shows nothing. */
fun handlingExceptions(e: Throwable) {
    if (e is CancellationException) return
    mainHandler.post {
        AppToast.show(if (e is IOException) "网络连接异常，请检查网络后重试" else "请求失败，请稍后重试")
    }
}
