package com.nordeza.tata.common.net.entity

/**
 * 可选择的用户，isPicked 为是否勾选
 */
data class UserBean(
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    var isPicked: Boolean = false
)
