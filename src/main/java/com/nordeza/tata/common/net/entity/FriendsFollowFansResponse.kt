package com.nordeza.tata.common.net.entity

/*
 * 关注 粉丝
 */
data class FriendsFollowFansResponse(
        val list: List<FriendsFollowFansBean>
)
