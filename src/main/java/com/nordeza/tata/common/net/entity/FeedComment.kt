package com.nordeza.tata.common.net.entity

/**
 * 动态评论：parentId 为 0 是一级评论，否则是对 parentNickname 的回复
 */
data class FeedComment(
    val id: Int = 0,
    val parentId: Int = 0,
    val parentNickname: String? = null,
    val content: String = "",
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val time: String? = null
)
