/*
 * Wraps the coupons returned in one response as a single list.
 */
package com.nordeza.tata.common.net.entity

data class CouponResponse(
    val list: List<CouponBean>,
)
