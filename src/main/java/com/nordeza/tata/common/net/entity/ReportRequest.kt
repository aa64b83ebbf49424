package com.nordeza.tata.common.net.entity

/**
 * 举报
 */
data class ReportRequest(
    val targetUid: String,
    val type: Int,
    val reason: String,
    val content: String,
    val imgs: List<String>,
    val chatlog: String?,
    val originId: String?
)
