/*
 * One callback per tapped row, with its view, position and message.
 */
package app.chat.listener

import android.view.View
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * 举报页消息行的点击：勾选或取消一条消息。
 */
interface ItemCallback {
    fun onAction(view: View?, position: Int, data: ImMessageInfo?)
}
