package com.nordeza.tata.common.net.entity

/**
 * 用户详情顶部轮播一项：有 bgVideo 时是视频（image 为封面），否则是图片
 */
data class UserDetailBanner(
    val bgVideo: String?,
    val image: String
)
