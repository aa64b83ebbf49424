/*
 * Plain data holder for one close friend's IM profile fields: avatar, nickname, online and
 * last-message times, VIP, decoration and top flags.
 */
package com.nordeza.tata.common.net.entity

data class ImCloseFriendResponse(
    val uid: String,
    val avatar: String,
    var nickname: String,
    val degree: Number?,
    val online_time: Long,
    val last_msg_time: Long,
    var isVip: Boolean,
    var isOnline: Int,
    val decoration: DecorationBean?,
    var isTop: Int
)
