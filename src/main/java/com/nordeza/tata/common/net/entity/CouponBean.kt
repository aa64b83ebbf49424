/*
 * Holds one coupon's display fields; convertDate must run before isExpired so expire reflects
 * expireTime.
 */
package com.nordeza.tata.common.net.entity

import utils.DateUtils

data class CouponBean(
    val diamondText: String?,
    val expireTime: String?,
    var expire: Long?,
    val explain: String?,
    val icon: String?,
    val id: Int?,
    val tip: String?,
    val title: String?,
    val useCondition: String?,
) {
    fun convertDate() {
        expire = DateUtils.parseTime(expireTime ?: "")
    }

    fun isExpired(): Boolean {
        // Treats a null expire as 0, so the coupon is expired; otherwise it is expired within 1000
        // ms of expiry.
        return (expire ?: 0L) - System.currentTimeMillis() < 1 * 1000
    }
}
