/*
 * Declares the callbacks a chat row fires when one of its parts is tapped, each with the row's
 * position and its message, which may be null.
 */
package app.chat.listener

import android.view.View
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * 聊天列表每一行的点击：头像、消息、长按、重发、通话提示。
 */
interface ChatItemListener {
    fun onAvatarClick(who: View?, position: Int, item: ImMessageInfo?)
    fun onVideoCallClick(who: View?, position: Int, item: ImMessageInfo?)
    fun onMessageClick(view: View?, position: Int, item: ImMessageInfo?)
    /**
     * Unlike the other callbacks, it gets only a message id, with no view or position.
     */
    fun onMessageRead(msgId: String)
    fun onMessageLongClick(who: View?, position: Int, item: ImMessageInfo?)
    fun onResendClick(who: View?, position: Int, item: ImMessageInfo?)
    fun onVoiceCallClick(who: View?, position: Int, item: ImMessageInfo?)

    /** 系统提示里的撤回链接：单聊页不处理 */
    fun onRevoke(msgId: String) {}
}
