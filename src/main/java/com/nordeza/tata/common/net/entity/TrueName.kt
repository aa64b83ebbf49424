package com.nordeza.tata.common.net.entity

/**
 * 隐藏处理过的实名信息
 */
data class TrueName(
    val trueName: String? = null,
    val idNumber: String? = null
)
