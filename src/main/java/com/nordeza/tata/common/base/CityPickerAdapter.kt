/*
 * Shows each CityBean's name as a wheel picker row by list position; indexOf returns 0 for every
 * item, null included.
 */
package com.nordeza.tata.common.base

import com.contrarywind.adapter.WheelAdapter
import com.nordeza.tata.common.net.entity.CityBean

class CityPickerAdapter(val list: List<CityBean>) : WheelAdapter<String> {
    override fun getItemsCount(): Int = list.size

    override fun getItem(index: Int): String = list[index].name

    override fun indexOf(item: String?): Int = 0
}
