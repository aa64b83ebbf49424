package com.nordeza.tata.common.net.entity

/**
 * 爱情祝福结果，经 FEED_LOVE_BLESS 通知，按 loveId 找到对应的 [FeedLove]
 */
data class LoveBlessData(
    val loveId: Int = 0,
    val loveHotNum: String = "",
    val isBless: Int = 0
)
