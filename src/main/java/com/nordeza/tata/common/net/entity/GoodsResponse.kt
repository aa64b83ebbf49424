package com.nordeza.tata.common.net.entity

/**
 * 充值商品列表：当前钻石、商品、可用支付平台及默认支付方式
 */
data class GoodsResponse(
    val diamond: String = "",
    val products: List<GoodsBean> = emptyList(),
    val platforms: List<Platform> = emptyList(),
    val defaultPay: String? = null
)
