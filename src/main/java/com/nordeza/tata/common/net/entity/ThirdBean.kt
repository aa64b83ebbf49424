package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 已绑定的第三方账号：type 3 微信 / 4 QQ / 6 微博，account 为显示的账号名
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ThirdBean(
    val type: Int = 0,
    val account: String? = null
) : Parcelable
