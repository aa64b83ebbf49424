package com.nordeza.tata.common.base

import com.nordeza.tata.common.net.entity.CityBean
import w8.a_2

class CityPickerAdapter(val list: List<CityBean>) : a_2<String> {
    override fun a(): Int = list.size

    /**
     * Shows each city by its name, in list order.
     */
    override fun getItem(index: Int): String = list[index].name

    override fun indexOf(item: String?): Int = 0
}
