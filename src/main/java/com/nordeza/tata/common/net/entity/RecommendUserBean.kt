package com.nordeza.tata.common.net.entity

/**
 * 推荐用户
 */
data class RecommendUserBean(
    val userId: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val recommendTitle: String = ""
)
