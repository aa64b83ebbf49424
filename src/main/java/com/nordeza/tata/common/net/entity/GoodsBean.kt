/*
 * Exchange item whose Int flags are read as booleans and which sorts by num.
 */
package com.nordeza.tata.common.net.entity

/**
 * @description 黑钻兑换对象
 */
data class GoodsBean(
    val id: Int = 0,
    val price: String = "",
    val no: String = "",
    val tag: String = "",
    val canExchange: Int = 0,
    val num: Int = 0,
    val awardDiamond: Int = 0,
    val tagIcon: String = "",
    val default: Int = 0,
    val bottomTip: String?
) : Comparable<GoodsBean> {

    /**
     * True only for 1; any other value, including 0, gives false.
     */
    fun canExchange(): Boolean {
        return canExchange == 1
    }

    fun isSelected(): Boolean {
        return default == 1
    }

    /**
     * Sorts by num alone, so num 3 comes before num 5 and other fields are ignored.
     */
    override fun compareTo(other: GoodsBean): Int {
        return num.compareTo(other.num)
    }
}
