package com.nordeza.tata.common.net.entity

/**
 * 轮播图一项：image 图片地址，router 点击跳转（可空）
 */
data class BannerBean(
    val image: String = "",
    val router: String? = null
)
