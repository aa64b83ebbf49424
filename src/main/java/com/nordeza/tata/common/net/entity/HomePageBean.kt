package com.nordeza.tata.common.net.entity

/**
 * 首页用户列表一页，另带单图横幅 banner 与轮播 bannerList
 */
class HomePageBean<T>(
    val banner: String? = null,
    val bannerList: List<BannerBean>? = null
) : PageBean<T>()
