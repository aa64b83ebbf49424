package com.nordeza.tata.common.net.entity

/**
 * 访客列表一页，vip 为当前用户是否 VIP；lastId 为 0 时没有下一页
 */
data class WhoSeeMeResponse(
    val list: List<WhoSeeMeBean> = emptyList(),
    val vip: Boolean = false,
    val lastId: Int? = null
)
