package com.nordeza.tata.common.net.entity

/**
 * 送我花数据bean
 */
data class GiveMeFlowerBean(
    val msgKey: String,
    var state: Int
)
