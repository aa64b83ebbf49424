package com.nordeza.tata.common.net.entity

/**
 * 获取小纸条的返回
 */
data class TipsResponse(
    val paperTapeInfo: TipsBean? = null
)
