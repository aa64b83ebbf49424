package com.nordeza.tata.common.net.entity

/**
 * 余额：diamond 钻石，amount 金币；送礼/送花后返回最新余额
 */
data class BalanceBean(
    val diamond: String = "",
    val amount: String = ""
)
