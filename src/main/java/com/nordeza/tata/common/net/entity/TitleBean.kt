package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 装饰里的头衔图标，width 为显示宽度
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TitleBean(
    val icon: String? = null,
    val width: Int? = null
) : Parcelable
