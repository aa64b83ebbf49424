package com.nordeza.tata.common.net.entity

/**
 * 付费状态上报：pages 为来源页与目标页（可为空），type 为状态
 */
data class ReportPayingBean(
    val pages: List<String?>,
    val type: Int
)
