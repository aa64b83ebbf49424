package com.nordeza.tata.common.net.entity

/**
 * 消息页的赚钱任务：state 0 未完成 / 1 已完成，uri 为去完成的路由
 */
data class MessageTaskResponse(
    val title: String? = null,
    val amount: String? = null,
    val state: Int = 0,
    val uri: String? = null
)
