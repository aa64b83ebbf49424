package com.nordeza.tata.common.net.entity

/**
 * 视频通话上报
 */
data class VideoReportRequest(
    val roomId: String?,
    val streamId: String?
)
