package com.nordeza.tata.common.net.entity

/**
 * 省份与其城市，选择器按 name 显示
 */
data class ProvinceBean(
    val id: Int = 0,
    val name: String = "",
    val cityList: List<CityBean> = emptyList()
)
