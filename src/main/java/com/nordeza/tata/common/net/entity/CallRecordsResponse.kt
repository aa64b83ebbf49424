package com.nordeza.tata.common.net.entity

/**
 * 通话记录一项（与 uid 的通话）：type 1 语音 / 2 视频，subtype 区分呼出/呼入；tipRed 为 1 时提示标红
 */
data class CallRecordsResponse(
    /** 对方的 uid */
    val uid: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val tip: String? = null,
    val time: String? = null,
    val type: Int = 0,
    val subtype: Int = 0,
    val tipRed: Int = 0,
    val isOnline: Int = 0,
    val decoration: DecorationBean? = null
)
