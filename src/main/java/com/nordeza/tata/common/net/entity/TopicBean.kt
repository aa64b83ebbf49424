package com.nordeza.tata.common.net.entity

/**
 * 聊天页顶部的话题/常用表达一项，content 为显示与发送的文字
 */
data class TopicBean(
    val id: Int,
    val content: String
)
