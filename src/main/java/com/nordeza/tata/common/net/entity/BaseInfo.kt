package com.nordeza.tata.common.net.entity

/**
 * 用户详情的一条基本资料，显示为 "title info"
 */
data class BaseInfo(
    val title: String = "",
    val info: String? = null
)
