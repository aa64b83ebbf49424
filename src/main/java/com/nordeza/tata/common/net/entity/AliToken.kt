package com.nordeza.tata.common.net.entity

/**
 * 阿里云上传凭证，token 为 AES 加密后的 [UploadTokenAliResponse] JSON
 */
data class AliToken(
    val token: String = ""
)
