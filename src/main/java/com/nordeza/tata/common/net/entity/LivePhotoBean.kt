package com.nordeza.tata.common.net.entity

/**
 * 用户相册照片：photoBig 大图；isChecking 审核中，isWarning 未通过需替换
 */
data class LivePhotoBean(
    val photoBig: String = "",
    val isChecking: Boolean = false,
    val isWarning: Boolean = false
)
