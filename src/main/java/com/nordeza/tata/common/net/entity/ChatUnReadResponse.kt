package com.nordeza.tata.common.net.entity

/**
 * @Description 是否有未读消息
 */
data class ChatUnReadResponse(
    val video: Boolean,//视频通话
    val relation: Boolean,//公会邀约
    val friend: Boolean,//私信
    val fans: Boolean//粉丝

)
