package com.nordeza.tata.common.net.entity

/**
 * 随机昵称，附带默认头像（avatar 为上传用路径，fullPathAvatar 为完整地址）
 */
data class RandomNickname(
    val nickname: String = "",
    val avatar: String = "",
    val fullPathAvatar: String = ""
)
