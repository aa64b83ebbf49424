package com.nordeza.tata.common.net.entity

/**
 * 一键登录 SDK 回调的结果，code 为 "600024" 表示环境可用
 */
data class AliResponse(
    val code: String? = null
)
