/*
 * Bundles payment request fields as strings, with integer flags payState and useLLP defaulting to
 * 0 and nullable userName and path defaulting to null.
 */
package com.nordeza.tata.common.net.entity

data class PayInfoBean(val sn: String,
                       val appid: String,
                       val partnerid: String,
                       val prepayid: String,
                       val noncestr: String,
                       val timestamp: String,
                       val sign: String,
                       val wxpackage: String,
                       val order: String,
                       val payState: Int = 0,
                       val useLLP: Int = 0,
                       val userName: String? = null,
                       val path: String? = null) {

    /**
     * Only a payState of exactly 1 counts as success, so the default 0 and any other value return
     * false.
     */
    fun isPaySuccess(): Boolean {
        return payState == 1
    }
}
