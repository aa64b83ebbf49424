package com.nordeza.tata.common.net.entity

/**
 * 描述：签到实体
 */
data class SignIn(
    /**
     * 签到加送钻石个数
     */
    val num: Int,
    /**
     * 签到标题
     */
    val text: String,
    /**
     * 是否已签到
     */
    val isCheckIn: Int
)
