/*
 * A text view that acts as a resend button. startCountdown disables it and shows the seconds left
 * on each tick, and when the timer finishes it is enabled again with the idle text. While counting
 * is true, setButtonState ignores outside calls, so nothing can re-enable the button
 * mid-countdown.
 */
package com.nordeza.tata.login.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.MessageFormat

class CountDownText : AppCompatTextView {
    private var timer: CountDownTimer? = null
    private var counting = false
    private var idleText = "获取验证码"

    companion object {
        const val tickInterval = 1000L
    }

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )



    fun setButtonState(clickable: Boolean) {
        if (counting) return
        isEnabled = clickable
        alpha = if (clickable) 1.0f else 0.5f
        if (clickable)
            text = idleText
    }

    fun startCountdown(countdown: Int) {
        // A timer, once built, is reused, so the length from the first call stays until reset or
        // detach sets the timer back to null.
        if (timer == null) {
            timer = object : CountDownTimer(countdown * tickInterval, tickInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Adding one rounds a partial second up, e.g. 4,500 ms left gives 4 + 1 = 5s.
                    val second = millisUntilFinished / tickInterval + 1
                    text = MessageFormat.format("{0}s", second)
                }

                override fun onFinish() {
                    counting = false
                    setButtonState(true)
                }
            }
        }
        timer?.start()
        // This must run before counting is set, or the guard in setButtonState would skip
        // disabling the button.
        setButtonState(false)
        counting = true
    }

    fun reset() {
        counting = false
        // Calling onFinish directly clears counting and restores the enabled idle state before the
        // timer is cancelled.
        timer?.onFinish()
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
