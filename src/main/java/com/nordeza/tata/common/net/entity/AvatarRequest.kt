package com.nordeza.tata.common.net.entity

/**
 * 设置头像
 */
data class AvatarRequest(
    val avatar: String
)
