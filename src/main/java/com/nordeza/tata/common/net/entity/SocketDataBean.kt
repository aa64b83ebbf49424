package com.nordeza.tata.common.net.entity

/**
 * socket.io 推送的内容，不同 code 只用到其中一部分字段：
 * msg/content 提示文字，targetUserId 免费试用的对方，uid/clientId 撤回的消息，
 * 其余为任务红包（homeSite 为 1 时只在首页弹出）
 */
data class SocketDataBean(
    val msg: String? = null,
    val content: String? = null,
    val targetUserId: String? = null,
    val uid: String? = null,
    val clientId: String? = null,
    val taskId: Long? = null,
    val homeSite: Int = 0,
    val title: String? = null,
    val amount: String? = null,
    val unit: String? = null,
    val noOpenTitle: String? = null
)
