/*
 * Predicates over V2TIMConversation for the recent-contacts list. A conversation counts only when
 * it is a one-to-one chat with a user id, and it shows only once it has a last message. Online
 * checks look the user up in a userId map and need online == 1; a user missing from the map, or
 * with any other value, counts as offline.
 */
package app.viewscope

import com.nordeza.tata.common.net.entity.ImRecentConversation
import com.nordeza.tata.common.net.entity.UserOnlineBean
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 最近会话的筛选规则（与 RecentContactViewModel 的整理规则一致）
 */
object ConversationFilters {

    /** 有用户 id 的单聊会话 */
    fun isValid(conversation: V2TIMConversation): Boolean =
        !conversation.userID.isNullOrEmpty() && conversation.type == V2TIMConversation.V2TIM_C2C

    /** 有最后一条消息，列表里才显示 */
    fun isVisible(conversation: V2TIMConversation): Boolean = conversation.lastMessage != null

    /** 既没置顶、也不是始终保留的系统账号（1001、1003）：按时间窗口可归档或删除的会话 */
    fun isNoneRemovePinned(conversation: V2TIMConversation): Boolean =
        !conversation.isPinned && conversation.userID != "1001" && conversation.userID != "1003"

    /** 对方在线（在线状态已取到且为 1） */
    fun matchesOnlineUsers(conversation: ImRecentConversation, onlineUsers: Map<String, UserOnlineBean>): Boolean =
        onlineUsers[conversation.userId]?.online == 1

    /**
     * The last filter below reads the sender of lastMessage, not the conversation's user. For
     * example, unreadCount 3 with that sender absent from the map gives true.
     */
    fun matchesOnlineUsers(conversation: V2TIMConversation, onlineUsers: Map<String, UserOnlineBean>): Boolean =
        onlineUsers[conversation.userID]?.online == 1

    /** 有未读消息、而发消息的好友已不在线 */
    fun filterUnreadGoodOfflineFriendIds(
        conversationID: String,
        unreadCount: Int,
        lastMessage: V2TIMMessage,
        onlineUsers: Map<String, UserOnlineBean>
    ): Boolean = unreadCount > 0 && onlineUsers[lastMessage.userID]?.online != 1
}
