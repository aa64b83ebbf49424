package com.nordeza.tata.common.net.entity

data class CommentNumber(
    val commentNum: Int
)
