package com.nordeza.tata.common.net.entity

/**
 * 用户详情页关注状态变化，经 USER_DETAIL_PAGE_FOLLOW_CHANGED 通知；isFollowed 0 未关注 / 1 已关注
 */
data class FollowStatusChangeBean(
    val uid: String,
    val isFollowed: Int
)
