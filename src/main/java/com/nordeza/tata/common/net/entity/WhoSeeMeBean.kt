package com.nordeza.tata.common.net.entity

/**
 * 访客：times 来访次数，updateTime 最近来访时间
 */
data class WhoSeeMeBean(
    val userId: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val age: String? = null,
    val sex: Int = 0,
    val profile: String? = null,
    val times: Int = 0,
    val updateTime: String? = null,
    val isVip: Boolean = false,
    val decoration: DecorationBean? = null
)
