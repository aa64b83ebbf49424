package com.nordeza.tata.common.net.entity

/**
 * 小剧本列表一项
 */
data class SmallScripListBean(
    val avatar: String? = null,
    val nickname: String? = null
)
