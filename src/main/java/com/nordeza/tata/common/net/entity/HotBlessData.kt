package com.nordeza.tata.common.net.entity

/**
 * 热门祝福结果，经 FEED_HOT_BLESS 通知：按 hotId 更新热度 hotCount 与状态 status
 */
data class HotBlessData(
    val hotId: Int = 0,
    val hotCount: String = "",
    val status: Int = 0
)
