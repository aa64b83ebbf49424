package com.nordeza.tata.common.net.entity

/**
 * 新用户信息编辑的请求：昵称、头像（上传后的对象路径）、性别（"1"/"2"）、生日（yyyy-MM-dd）、邀请码
 */
data class EditForNewUserRequest(
    val nickname: String,
    val avatar: String,
    val sex: String,
    val birthday: String,
    val inviteCode: String
)
