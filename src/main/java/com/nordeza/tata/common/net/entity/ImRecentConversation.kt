/*
 * A conversation row that pairs fields taken from IM with mutable local state: unread count, pin,
 * online, search and removal flags. Its identity is userId alone, so sets, maps and indexOf treat
 * a refreshed object as the same row. isUser tells ordinary users from short system ids by length,
 * e.g. "1001" gives false.
 */
package com.nordeza.tata.common.net.entity

/**
 * 最近会话：由 IM 会话及其最后一条消息生成。
 * 同一会话以 userId 判等，刷新时用新对象替换旧对象。
 */
class ImRecentConversation(
    val msgId: String?,
    val messageType: Int,
    val customBean: CustomBean?,
    val userId: String,
    var localCustomInt: Int,
    val conversationID: String?,
    val faceUrl: String,
    val showName: String,
    var unreadCount: Int,
    val elemType: Int,
    val isSelf: Boolean,
    val status: Int,
    /** 最后一条消息的时间，秒 */
    val timestamp: Long,
    val time: String,
    val isRead: Boolean,
    val content: String,
    val cloudCustomBean: CloudCustomBean?,
    var isPinned: Boolean,
    val isPeerRead: Boolean
) {
    /** 在线状态，1 在线 */
    var online: Int = 0

    /** 已搜索过在线状态，可播放动画 */
    var isSearch: Boolean = false

    /** 本地已移除 */
    var isLocalRemove: Boolean = false

    /** 普通用户的会话；系统账号（如 1001、1003）的 id 不超过 5 位 */
    val isUser: Boolean
        get() = userId.length > 5

    fun conversationId(): String? = conversationID

    /** 该会话的在线状态还没取到（不在 onlineUsers 里），需要请求 */
    fun hasGetOnlineStatus(onlineUsers: Map<String, UserOnlineBean>): Boolean {
        // Only presence of the key is checked, so a user stored with any status counts as fetched,
        // and an empty map makes every row need a request.
        return !onlineUsers.containsKey(userId)
    }

    /**
     * Only userId is compared, so two snapshots with different content or unread counts are equal;
     * hashCode must stay keyed the same way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImRecentConversation && userId == other.userId
    }

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String {
        // Shows only a subset of fields, for logging.
        return "ImRecentConversation(userId=$userId, showName=$showName, unreadCount=$unreadCount, isPinned=$isPinned, timestamp=$timestamp, content=$content)"
    }
}
