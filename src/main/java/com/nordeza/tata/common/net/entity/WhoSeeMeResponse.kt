package com.nordeza.tata.common.net.entity

/**
 * 访客列表一页，vip 为当前用户是否 VIP
 */
data class WhoSeeMeResponse(
    val list: List<WhoSeeMeBean> = emptyList(),
    val vip: Boolean = false
)
