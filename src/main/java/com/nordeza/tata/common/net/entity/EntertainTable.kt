package com.nordeza.tata.common.net.entity

/**
 * 娱乐页/动态页的标签列表
 */
data class EntertainTable(
    val table: List<TitleTab> = emptyList()
)
