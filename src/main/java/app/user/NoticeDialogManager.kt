/*
 * Keeps a flag in a lazy singleton: setNeedShow marks the notice as due, and showDialog shows it
 * once on ActivityStack's current activity.
 */
package app.user

import app.config.R
import com.nordeza.tata.common.base.BaseDialog

/**
 * 提示弹窗（socket 1013）：先记下需要弹出，在当前页面弹出一次；没有页面在前台时留到下次 showDialog。
 */
class NoticeDialogManager private constructor() {
    private var needShow = false

    fun setNeedShow(needShow: Boolean) {
        this.needShow = needShow
    }

    companion object {
        private val manager: NoticeDialogManager by lazy { NoticeDialogManager() }

        fun getInstance(): NoticeDialogManager = manager

        fun showDialog() {
            if (!manager.needShow) return
            val activity = ActivityStack.instance.currentActivity ?: return
            // Cleared only once an activity is present, and before showing, so repeated calls show
            // the notice once.
            manager.needShow = false
            BaseDialog.show(activity, message = activity.getString(R.string.notice_dialog_message), cancelText = "")
        }
    }
}
