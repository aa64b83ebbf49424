package com.nordeza.tata.common.net.entity

/**
 * VIP 价格档：day 天数，price 原价，discountPrice 折后价，discount 折扣，dailyPrice 每日价；isSelected 为是否选中
 */
data class PriceBean(
    val title: String? = null,
    val day: Int = 0,
    val price: String? = null,
    val discountPrice: String? = null,
    val discount: String? = null,
    val dailyPrice: String? = null,
    var isSelected: Boolean = false
)
