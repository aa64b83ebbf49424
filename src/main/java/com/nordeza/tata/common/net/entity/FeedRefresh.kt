/*
 * The constants carry no values; only which constant is passed tells what part of the row to
 * redraw.
 */
package com.nordeza.tata.common.net.entity

/**
 * 动态列表局部刷新的 payload
 */
enum class FeedRefresh {
    Praise,
    Comment,
    Private,
    Heart,
    Love,
    Hot,
    Tips
}
