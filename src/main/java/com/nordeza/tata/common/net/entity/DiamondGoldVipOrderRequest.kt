/*
 * Immutable goods id and type, both required with no defaults.
 */
package com.nordeza.tata.common.net.entity

data class DiamondGoldVipOrderRequest(
    val goodsId: Int,
    val type: Int
)
