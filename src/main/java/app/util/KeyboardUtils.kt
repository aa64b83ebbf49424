/*
 * Hides and shows the soft keyboard through the system InputMethodManager. Each method looks up
 * the manager from the Context it is given, or from the context of the activity or view it is
 * given. The window token of that activity or view tells the manager which window to act on.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * 隐藏界面上的所有软键盘.
     *
     * @param activity activity.
     */
    fun hideKeyboard(activity: Activity?) {
        // A null activity makes every step a no-op; the decor view's token covers whatever view in
        // the window has focus.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager?
        imm?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
    }


    /**
     * 隐藏输入法
     *
     * @param view 当前获取焦点view
     */
    fun hideSoftInputFromView(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0) // 强制隐藏键盘
    }

    /**
     * 显示输入法
     */
    fun showSoftInput(editText: View?) {
        // The flag value 2 is passed as showFlags; a null view makes the lookup and the call
        // no-ops.
        val inputManager =
            editText?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.showSoftInput(editText, 2)
    }

    fun toggleSoftInput2(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown if hidden and hidden if shown, with no show flags and
        // HIDE_NOT_ALWAYS as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
