/*
 * Shows each ProvinceBean's name as a wheel picker row by list position; indexOf returns 0 for any
 * item, null included.
 */
package com.nordeza.tata.common.base

import com.contrarywind.adapter.WheelAdapter
import com.nordeza.tata.common.net.entity.ProvinceBean

class ProvincePickerAdapter(val list: List<ProvinceBean>) : WheelAdapter<String> {
    override fun getItemsCount(): Int = list.size

    override fun getItem(index: Int): String = list[index].name

    override fun indexOf(item: String?): Int = 0
}
