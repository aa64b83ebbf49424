/*
 * Each constant's frontPage string equals its own name, so reporting P2P_CHAT_GO sends
 * "P2P_CHAT_GO".
 */
package com.nordeza.tata.common.net.entity

/**
 * 购买钻石弹窗的来源页，frontPage 随弹窗上报
 */
enum class BuyDiamondDialogFrontPage(val frontPage: String) {
    UNKNOWN_GO("UNKNOWN_GO"),
    P2P_CHAT_GO("P2P_CHAT_GO"),
    AUDIO_CHAR_GO("AUDIO_CHAR_GO"),
    AUDIO_ANSWER_GO("AUDIO_ANSWER_GO"),
    VIDEO_ANSWER_GO("VIDEO_ANSWER_GO"),
    STRONG_CALL_GO("STRONG_CALL_GO"),
    USER_DETAIL_GO("USER_DETAIL_GO")
}
