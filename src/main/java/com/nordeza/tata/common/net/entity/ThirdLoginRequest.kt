package com.nordeza.tata.common.net.entity

/**
 * 第三方登录/绑定：code 授权码，type 平台，token2 易盾 token（绑定时不带），userId 平台用户 id
 */
data class ThirdLoginRequest(
    val code: String,
    val type: Int,
    val token2: String?,
    val userId: String
) {
    /** 绑定第三方账号时不带 token */
    constructor(code: String, type: Int, userId: String) : this(code, type, null, userId)
}
