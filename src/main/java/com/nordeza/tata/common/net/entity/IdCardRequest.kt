package com.nordeza.tata.common.net.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 实名认证：姓名、身份证号、人脸 SDK 的 metaInfo；
 * 取到 certifyId 后写回，再随路由 idCardVerify 传给授权页
 */
@Parcelize
data class IdCardRequest(
    val name: String,
    val idNumber: String,
    val metaInfo: String,
    var certifyId: String? = null
) : Parcelable
