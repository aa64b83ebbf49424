package com.nordeza.tata.common.net.entity

/**
 * 通话相关页面的价格显示设置：pageFlag 页面标识，styleColor 价格颜色，
 * duration 显示秒数（<=0 不显示，>=3600 一直显示）
 */
data class CallPageShowSetting(
    val pageFlag: String = "",
    val styleColor: String = "#ff000000",
    val duration: Int = 0
)
