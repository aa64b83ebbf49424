package com.nordeza.tata.common.net.entity

/**
 * 通用设置选项：举报理由、反馈页的联系文案
 */
data class UserConfigBean(
    val reportReasonOption: List<String> = emptyList(),
    val feedbackContactUs: String? = null
)
