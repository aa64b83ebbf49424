package com.nordeza.tata.common.net.entity

/**
 * 人脸认证的 certifyId
 */
data class RealPeopleCertifyIdResponse(
    val certifyId: String? = null
)
