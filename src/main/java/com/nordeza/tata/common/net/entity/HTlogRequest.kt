/*
 * Carries one log request's device identifiers, model, channel, network, OS details and event
 * fields, all mutable and nullable.
 */
package com.nordeza.tata.common.net.entity

/**
 * All fields default to null except os, which defaults to 1.
 */
data class HTlogRequest(
    var deviceToken: String? = null, // 设备ID
    var device_2: String? = null, // 设备ID2
    var device_3: String? = null, // 设备ID3
    var oaid: String? = null,
    var imei: String? = null, // 设备imei
    var model: String? = null, // 设备型号
    var channel: String? = null, // 市场渠道
    var network: Int? = null, // 联网类型(wifi、4g)
    var eventId: Int? = null,
    var os: Int? = 1,
    var osv: String? = null, // 操作系统版本
    var sysV: String? = null, // 系统版本
    var code: String? = null,
    var value: String? = null,
    var tt_ua: String? = null
)
