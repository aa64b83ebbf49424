package com.nordeza.tata.common.net.entity

/**
 * socket 1015 付费用户状态：status 为 1 记下该用户，否则移除
 */
data class ReportPayingSocketBean(
    val userId: String = "",
    val status: Int = 0
)
