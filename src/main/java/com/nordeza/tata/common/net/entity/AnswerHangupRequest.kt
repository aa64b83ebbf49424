package com.nordeza.tata.common.net.entity

/**
 * 接听/挂断请求，type 决定是接听还是挂断
 */
data class AnswerHangupRequest(
    val roomId: String?,
    val streamId: String?,
    val type: Int
)
