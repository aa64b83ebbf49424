package com.nordeza.tata.common.net.entity

/**
 * socket.io 推送的一帧：code 为消息类型，data 为内容
 */
data class SocketIoResponse(
    val code: Int = 0,
    val data: SocketDataBean? = null
)
