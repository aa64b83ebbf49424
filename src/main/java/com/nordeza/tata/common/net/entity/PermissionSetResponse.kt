package com.nordeza.tata.common.net.entity

/**
 * 消息/隐私设置（0 关闭，其余为开启）
 */
data class PermissionSetResponse(
    val isEnableFateRecommend: Int = 0,
    val isHideLocation: Int = 0,
    val isHideNobilityLevel: Int = 0,
    val isHideVisitor: Int = 0
)
