/*
 * Wraps InputMethodManager calls that show, hide, toggle and query the soft keyboard. It also
 * detects keyboard visibility from layout: observeKeyboardVisibility attaches a
 * KeyboardLayoutWatcher, which compares the window's visible frame with the root view height on
 * each global layout.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    /**
     * isActive reports whether rootView is the input method's active view, not whether the
     * keyboard is on screen.
     */
    fun isKeyboardShown(context: Context, rootView: View?): Boolean {
        return (context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).isActive(rootView)
    }

    fun toggleKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.toggleSoftInput(0, 0)
    }

    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // The focus request and the show request run after 88 ms, so code right after this call
        // still sees the keyboard hidden.
        view.postDelayed({
            showSoftInputNow(view, imm)
        }, 88)
    }

    private fun showSoftInputNow(view: View, imm: InputMethodManager) {
        view.requestFocus()
        imm.showSoftInput(view, 16)
    }


    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Uses the system display density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 1.5 dp at density 3 gives 4.5 + 0.5, so 5.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    interface KeyboardVisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    // Treats the keyboard as visible when the visible frame is more than 100dp shorter than the root view.
    class KeyboardLayoutWatcher(
        private val listener: KeyboardVisibilityListener?,
        private val decorView: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val visibleFrame: Rect = Rect()
        /**
         * Fixed at construction from the density in effect at that time.
         */
        private val keyboardThresholdPx: Int = Math.round(
            dpToPx(100f).toFloat()
        )

        override fun onGlobalLayout() {
            decorView.getWindowVisibleDisplayFrame(visibleFrame)
            val decorRootHeight = decorView.rootView.height
            // Example: root 2400 px, visible frame 1500 px and threshold 275 px at density 2.75
            // give a 900 px gap, so the keyboard counts as visible. The listener runs on every
            // layout pass, even when the state has not changed.
            val isVisible = decorRootHeight - visibleFrame.height() > keyboardThresholdPx
            listener?.onVisibilityChanged(isVisible)
        }
    }

    fun observeKeyboardVisibility(
        activity: Activity,
        listener: KeyboardVisibilityListener?
    ) {
        val touchFilterView: View = activity.findViewById(android.R.id.content)
        val window = activity.window
        val decorView = window.decorView ?: return
        val keyboardLayoutWatcher = KeyboardLayoutWatcher(listener, decorView)
        touchFilterView.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutWatcher)
    }

}
