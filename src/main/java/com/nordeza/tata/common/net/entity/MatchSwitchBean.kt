package com.nordeza.tata.common.net.entity

/**
 * 男神匹配开关的返回，isMatching 为是否在匹配中
 */
data class MatchSwitchBean(
    val isMatching: Boolean = false
)
