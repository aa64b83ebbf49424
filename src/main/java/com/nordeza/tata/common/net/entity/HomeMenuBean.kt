package com.nordeza.tata.common.net.entity

/**
 * 首页Menu实体类
 */
data class HomeMenuBean(
    val type: Int,
    val icon: String,
    val title: String,
    val subtitle: String
)
