package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 娱乐页/动态页的一个标签：title 标题，type 列表类型，needRecommend 为 1 时空列表显示推荐用户
 */
@Parcelize
data class TitleTab(
    val title: String = "",
    val type: Int = 0,
    val needRecommend: Int = 0
) : Parcelable
