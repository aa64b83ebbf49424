/*
 * Each frontPage string equals its constant's name, so WALLET_GO reports "WALLET_GO".
 */
package com.nordeza.tata.common.net.entity

/**
 * 充值页/充值弹窗的来源页，frontPage 随页面上报
 */
enum class BuyDiamondViewFrontPage(val frontPage: String) {
    UNKNOWN_GO("UNKNOWN_GO"),
    HOME_PAGE_GO("HOME_PAGE_GO"),
    MINE_ICON_GO("MINE_ICON_GO"),
    WALLET_GO("WALLET_GO"),
    DYNAMIC_GO("DYNAMIC_GO")
}
