/*
 * Exposes two string resource ids as named properties that code can look up.
 */
package app.res

/**
 * 代码里按名字取用的文案 id
 */
object StringRes {
    val videoCallCancelTip = R.string.video_call_cancel_tip
    val videoCallTimeoutTip = R.string.video_call_timeout_tip
}
