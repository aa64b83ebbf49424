/*
 * One user entry in FriendsFollowFansResponse's list; isFollowed and isVip stay mutable,
 * decoration may be null.
 */
package com.nordeza.tata.common.net.entity

data class FriendsFollowFansBean(
        val uid: String,
        val nickname: String,
        val avatar: String,
        val age: Int,
        val sex: Int,
        var isFollowed: Int,
        var isVip: Boolean,
        val decoration: DecorationBean?
)
