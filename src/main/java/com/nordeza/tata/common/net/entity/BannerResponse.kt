package com.nordeza.tata.common.net.entity

/**
 * 按位置获取的轮播图列表
 */
data class BannerResponse(
    val list: List<BannerBean>? = null
)
