package com.nordeza.tata.common.base

import com.nordeza.tata.common.net.entity.ProvinceBean
import w8.a_2

class ProvincePickerAdapter(val list: List<ProvinceBean>) : a_2<String> {
    override fun a(): Int = list.size

    /**
     * Shows each province by its name, in list order.
     */
    override fun getItem(index: Int): String = list[index].name

    override fun indexOf(item: String?): Int = 0
}
