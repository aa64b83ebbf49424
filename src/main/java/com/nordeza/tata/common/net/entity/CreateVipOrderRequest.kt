/*
 * Carries the goods id and pay method that one order request needs.
 */
package com.nordeza.tata.common.net.entity

data class CreateVipOrderRequest(
    val goodsId: Int,
    val payMethod: Int,
)
