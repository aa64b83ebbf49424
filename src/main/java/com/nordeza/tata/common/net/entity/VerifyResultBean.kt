package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 人脸认证结果，随路由 INFO_KEY 传给结果页；auditState 为 1 表示认证通过
 */
@Parcelize
data class VerifyResultBean(
    val certifyId: String?,
    var auditState: Int
) : Parcelable
