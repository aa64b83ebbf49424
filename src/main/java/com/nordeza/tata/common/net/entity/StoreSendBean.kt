package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 赠送背包商品：商品 id、名称、图标（或彩色昵称 / 靓号）、数量上限 num；
 * 选好好友后写入 toUserId / toUserName / toUserAvatar
 */
@Parcelize
data class StoreSendBean(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val colorNickname: List<String>? = null,
    val prettyNumber: String? = null,
    val prettyNumberPic: String? = null,
    val num: Int = 0,
    var toUserId: String? = null,
    var toUserName: String? = null,
    var toUserAvatar: String? = null
) : Parcelable
