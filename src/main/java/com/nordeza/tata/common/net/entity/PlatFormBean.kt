package com.nordeza.tata.common.net.entity

/**
 * 支付方式：type 为 wxpay / alipay / diamondExchange / amountExchange，discountPrice 为价格，
 * choice 为是否选中
 */
data class PlatFormBean(
    val type: String? = null,
    val discountPrice: String = "",
    var choice: Boolean = false
)
