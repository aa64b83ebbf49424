package com.nordeza.tata.common.net.entity

/**
 * 提现档位：amount 元，goldCoin 金币；canWithdraw 为 1 时可提现
 */
data class Product(
    val id: String = "",
    val amount: String = "",
    val goldCoin: String = "",
    val tag: String? = null,
    val canWithdraw: Int = 0
)
