package com.nordeza.tata.common.net.entity

/**
 * 腾讯 IM 的 UserSig
 */
data class ImSigResponse(
    val sign: String? = null
)
