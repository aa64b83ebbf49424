package com.nordeza.tata.common.net.entity

/**
 * 省份，选择器按 name 显示
 */
data class ProvinceBean(
    val name: String = ""
)
