package com.nordeza.tata.common.net.entity

/**
 * 版本信息：isUpdate 有新版本，isForce 强制更新，url 安装包地址
 */
data class VersionBean(
    val version: String? = null,
    val title: String? = null,
    val info: String? = null,
    val url: String? = null,
    val isUpdate: Boolean = false,
    val isForce: Boolean = false
)
