package com.nordeza.tata.common.net.entity

/**
 * 娱乐用户的通话信息（价格、视频卡片说明）
 */
data class EntertainInfo(
    val info: HomeEntertainmentUser? = null
)
