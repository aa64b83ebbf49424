package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 打开单聊/系统通知页的参数，随路由 INFO_KEY 传递
 */
@Parcelize
data class ImBean(
    val userId: String? = null,
    val avatar: String? = null,
    val nickname: String? = null
) : Parcelable
