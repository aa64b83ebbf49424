package com.nordeza.tata.common.net.entity

/**
 * 私信回复收益：每条消息（按 customerMsgKey）一项
 */
data class MessageIncomeResponse(
    val list: List<MessageIncomeBean> = emptyList()
)
