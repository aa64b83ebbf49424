package com.nordeza.tata.common.net.entity

/**
 * time type选择
 */
class PriroNorTimeType(
    val type: Int,
    val name: String
)
