package com.nordeza.tata.common.net.entity

/**
 * 绑定手机号
 */
data class BindPhoneRequest(
    val code: String,
    val phone: String
)
