package com.nordeza.tata.common.net.entity

/**
 * 热门动态：hotCount 热度文案，haveAddHot 为 1 表示已加热（祝福后由 [HotBlessData] 更新）
 */
data class FeedHot(
    val hotId: Int = 0,
    val hotTitle: String? = null,
    val hotContent: String = "",
    val reviewContent: String? = null,
    val hotImages: List<Pic> = emptyList(),
    var hotCount: String = "",
    var haveAddHot: Int = 0
)
