/*
 * Holds one note and tells whether there is one.
 */
package com.nordeza.tata.common.net.entity

/**
 * 小纸条：文字 content 或语音 audio（audioLength 秒）；paperTapeId 为 0 表示没有纸条
 */
data class TipsBean(
    val paperTapeId: Int = 0,
    val avatar: String? = null,
    val title: String? = null,
    val extInfo: String? = null,
    val content: String? = null,
    val audio: String? = null,
    val audioLength: Int = 0
) {
    /**
     * Only the id decides: text or audio with id 0 still counts as empty.
     */
    fun isEmpty(): Boolean = paperTapeId == 0
}
