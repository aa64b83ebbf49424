/*
 * Type numbers run from 1 to 4, and any other FeedNewBean.type has no matching constant.
 */
package com.nordeza.tata.common.net.entity

/**
 * 动态列表项的类型，对应 [FeedNewBean.type]
 */
enum class LifeFeedType(val type: Int) {
    FEED(1),
    LOVE(2),
    BANNER(3),
    HOT(4)
}
