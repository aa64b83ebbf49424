package com.nordeza.tata.common.net.entity

/**
 * 用户在线状态：online 为 1 在线；timestamp 为状态时间（秒），只用更新的覆盖；remark 为备注名
 */
data class UserOnlineBean(
    val userId: String = "",
    var online: Int = 0,
    var timestamp: Long = 0L,
    var decoration: DecorationBean? = null,
    var remark: String? = null
)
