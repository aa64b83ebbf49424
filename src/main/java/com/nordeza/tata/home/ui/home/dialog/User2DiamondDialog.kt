/*
 * Shows the pushed notice through BaseDialog, using content as the message, or msg when content is
 * null, with an empty cancel text.
 */
package com.nordeza.tata.home.ui.home.dialog

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.SocketDataBean

/**
 * 后台赠送钻石的提示（socket 1004）：标题与内容取自推送，只有确定按钮。
 */
object User2DiamondDialog {
    fun show(context: Context, bean: SocketDataBean): BasePopupView =
        BaseDialog.show(context, title = bean.title, message = bean.content ?: bean.msg, cancelText = "")
}
