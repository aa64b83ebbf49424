package com.nordeza.tata.common.net.entity

/**
 * 提现方式：type 为 1 且 url 非空时打开 H5，否则走原生提现页
 */
data class WithdrawalWay(
    val type: Int = 0,
    val url: String? = null
)
