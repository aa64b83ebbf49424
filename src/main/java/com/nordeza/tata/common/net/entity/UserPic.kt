package com.nordeza.tata.common.net.entity

/**
 * 用户图片，isVideo 为 1 时是视频
 */
data class UserPic(
    val url: String = "",
    val isVideo: Int = 0
)
