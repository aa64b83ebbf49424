package com.nordeza.tata.common.net.entity

/**
 * 我的资料（绑定第三方、编辑资料后返回），调用方只读已绑定的第三方账号
 */
data class MyDetailBean(
    val thirdAccount: MutableList<ThirdBean> = mutableListOf()
)
