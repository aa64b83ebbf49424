/*
 * Each type string equals its constant's name, so GIFT reports "GIFT".
 */
package com.nordeza.tata.common.net.entity

/**
 * 购买钻石弹窗的场景类型，type 随弹窗上报
 */
enum class BuyDiamondDialogType(val type: String) {
    UNKNOWN("UNKNOWN"),
    CHAT("CHAT"),
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    GIFT("GIFT")
}
