package com.nordeza.tata.common.net.entity

/**
 * 一条消息的回复收益：incomeState 0 不显示，1 待回复，3 已赚到 income，4/5 已过期退回
 */
data class MessageIncomeBean(
    val customerMsgKey: String? = null,
    val incomeState: Int = 0,
    val income: String? = null
)
