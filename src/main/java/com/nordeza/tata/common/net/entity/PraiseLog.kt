package com.nordeza.tata.common.net.entity

/**
 * 点赞记录：谁在何时赞了哪条动态（feedId，首图 feedFirstPic）
 */
data class PraiseLog(
    val uid: String = "",
    val feedId: Int = 0,
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val time: String? = null,
    val content: String? = null,
    val feedFirstPic: String? = null,
    val isVideo: Int = 0,
    val isRead: Int = 0,
    val isVip: Boolean = false,
    val recommendTitle: String? = null,
    val recommendIconType: Int? = null,
    val heartBeatStatus: Int = 0
)
