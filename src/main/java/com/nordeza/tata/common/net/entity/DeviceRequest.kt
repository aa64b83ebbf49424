/*
 * Mutable holder of device identifiers and tokens; every field has a default, so an empty instance
 * can be filled in later.
 */
package com.nordeza.tata.common.net.entity

data class DeviceRequest(
    var type: Int = 0,
    var deviceToken: String = "",
    var device_1: String = "",
    var device_2: String = "",
    var device_3: String = "",
    var oaid: String = "",
    var imei: String = "",
    var model: String = "",
    var fingerprint: String = "",
    var androidId: String = "",
    var tt_ua: String = "",
    var yidun_token: String? = ""
)
