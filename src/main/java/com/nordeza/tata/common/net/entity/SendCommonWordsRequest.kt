package com.nordeza.tata.common.net.entity

/**
 * 直接发送二级回复：id 为常用语 id，yidun_token 为易盾反作弊 token
 */
data class SendCommonWordsRequest(
    val toUserId: String,
    val id: String,
    val yidun_token: String?
)
