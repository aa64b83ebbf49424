package com.nordeza.tata.common.net.entity

/**
 * 系统通知里的一个链接：内容中的 text 文字点击后跳转 router
 */
data class SystemNotificationBean(
    val text: String? = null,
    val router: String? = null
)
