package com.nordeza.tata.common.net.entity

/**
 * 解密后的 OSS 上传凭证
 */
data class UploadTokenAliResponse(
    val endpoint: String = "",
    val accessKeyId: String = "",
    val accessKeySecret: String = "",
    val securityToken: String = "",
    val bucket: String = ""
)
