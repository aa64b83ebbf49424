package com.nordeza.tata.common.net.entity

/**
 * 动态列表一项，type 见 [LifeFeedType]，按类型只有 feed / love / hot / bannerList 之一有值
 */
data class FeedNewBean(
    val type: Int = 0,
    val feed: LifeMoment? = null,
    val love: FeedLove? = null,
    val hot: FeedHot? = null,
    val bannerList: List<BannerBean>? = null
)
