package com.nordeza.tata.common.net.entity

/**
 * 批量查询的在线状态
 */
data class UserOnlineListResponse(
    val list: List<UserOnlineBean>? = null
)
