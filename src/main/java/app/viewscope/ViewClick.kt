/*
 * Debounces clicks. Every helper here sets one OnClickListener whose wrapper asks isRepeatClick
 * before it calls the caller's lambda. The last accepted click time of each view sits in one
 * shared weak map, so every helper name and ViewClickListener share the same 500 ms window per
 * view. The extension functions and the ViewClickUtil methods only forward to View.click.
 */
package app.viewscope

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/** Within this many milliseconds a second click on the same view is ignored. */
const val CLICK_INTERVAL_MS = 500L

/**
 * With weak keys, a view that nothing else references can be collected together with its entry.
 */
private val lastClickTimes = WeakHashMap<View, Long>()

/** True when [view] was clicked less than [CLICK_INTERVAL_MS] ago; otherwise records this click. */
fun isRepeatClick(view: View): Boolean {
    // elapsedRealtime does not move when the wall clock is changed, so a time change cannot block
    // clicks or let them through.
    val now = SystemClock.elapsedRealtime()
    val last = lastClickTimes[view]
    // Example with taps at 1000, 1300 and 1600 ms: 1000 is recorded; 1300 comes 300 ms later and
    // is ignored without being recorded; 1600 comes 600 ms after 1000 and passes. The window
    // counts from the last accepted click, not from the last tap.
    if (last != null && now - last < CLICK_INTERVAL_MS) return true
    lastClickTimes[view] = now
    return false
}

/** Sets the click listener; with [interceptDoubleClick] a repeat click within 500 ms is ignored. */
fun View.click(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) {
    // A view holds only one click listener, so calling any helper again replaces the earlier one.
    // With interceptDoubleClick false, isRepeatClick is skipped, so those clicks are neither
    // filtered nor recorded.
    setOnClickListener { v ->
        if (!interceptDoubleClick || !isRepeatClick(v)) listener(v)
    }
}

// The same listener under the names the callers use.
fun View.clickL(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.clickWithDebounce(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.clickListener(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.clickNoRepeat(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.clickSpeed(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.clickWithTrigger(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.bindClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.onClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.onSingleClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.onSpaceClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.onThrottleClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.singleClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setClickListener(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setOnClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setOnSafeClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setOnSingleClickListener(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setOnViewClickListener(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setSafeClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setSafeClickListener(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)
fun View.setDebouncedClick(interceptDoubleClick: Boolean = true, listener: (View) -> Unit) = click(interceptDoubleClick, listener)

/** The click helpers called with the view as first argument. */
object ViewClickUtil {
    // Each method passes its arguments to View.click and keeps the same default of intercepting
    // repeat clicks.
    fun click(view: View, interceptDoubleClick: Boolean = true, listener: (View) -> Unit) =
        view.click(interceptDoubleClick, listener)

    fun setClickListener(view: View, interceptDoubleClick: Boolean = true, listener: (View) -> Unit) =
        view.click(interceptDoubleClick, listener)

    fun setOnClick(view: View, interceptDoubleClick: Boolean = true, listener: (View) -> Unit) =
        view.click(interceptDoubleClick, listener)

    fun setDebouncedClick(view: View, interceptDoubleClick: Boolean = true, listener: (View) -> Unit) =
        view.click(interceptDoubleClick, listener)

    fun setItemClickListener(view: View, interceptDoubleClick: Boolean = true, listener: (View) -> Unit) =
        view.click(interceptDoubleClick, listener)

    // Here only the lambda parameter is named onClickListener, which matters to Kotlin callers
    // that use named arguments.
    fun setSingleClickListener(view: View, interceptDoubleClick: Boolean = true, onClickListener: (View) -> Unit) =
        view.click(interceptDoubleClick, onClickListener)
}

/** A View.OnClickListener that passes a click on to [onSingleClick] unless it repeats within 500 ms. */
interface ViewClickListener : View.OnClickListener {
    fun onSingleClick(view: View?)

    /**
     * A null view cannot be looked up in the click map, so a null click is always passed through
     * to onSingleClick.
     */
    override fun onClick(v: View?) {
        if (v == null || !isRepeatClick(v)) onSingleClick(v)
    }
}

/**
 * Subclasses only supply onSingleClick; onClick and its 500 ms check come from ViewClickListener.
 */
abstract class OnSingleClickListener : ViewClickListener
