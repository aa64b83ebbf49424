/*
 * One timestamp is shared by every caller, so a click on one button can block a different button
 * within the interval.
 */
package app.util

import android.os.SystemClock

/**
 * 防重复点击：距上次放行的点击不足 interval 毫秒的点击被拦下。
 */
object ClickGuard {
    // Far in the past, so the first click passes.
    private var lastClickTime = Long.MIN_VALUE / 2

    fun isFastClick(interval: Long = 500L): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A clock that went back (e.g. restarted) counts as a new click.
        if (now - lastClickTime in 0 until interval) return true
        lastClickTime = now
        return false
    }
}
