package com.nordeza.tata.common.net.entity

/**
 * 签到成功弹窗的文字
 */
data class SignSuccess(
    val title: String? = null,
    val subTitle: String = "",
    val bottomTitle: String = ""
)
