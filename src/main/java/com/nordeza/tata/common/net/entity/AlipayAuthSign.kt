package com.nordeza.tata.common.net.entity

/**
 * 支付宝登录授权签名：发起授权时传 signContent + "&sign=" + sign
 */
data class AlipayAuthSign(
    val signContent: String = "",
    val sign: String = ""
)
