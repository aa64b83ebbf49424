/*
 * Shows the connect-limit message on the current activity through BaseDialog; cancelText "" leaves
 * only the confirm button.
 */
package com.nordeza.tata.common.dialog

import app.config.R
import app.user.ActivityStack
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.LoveConnectLimitBean

/**
 * 连线次数限制弹窗（socket 1016），在当前页面弹出；没有页面在前台时不弹。
 */
object DialogLoveConnectLimit {
    fun show(bean: LoveConnectLimitBean) {
        val activity = ActivityStack.instance.currentActivity ?: return
        BaseDialog.show(activity, message = activity.getString(R.string.love_connect_limit_message), cancelText = "")
    }
}
