/*
 * Holds one parsed JS message. Which fields matter depends on action and on the key it arrives
 * under; the rest keep their defaults.
 */
package com.nordeza.tata.common.net.entity

/**
 * H5 页面经 JS 通知原生的动作：
 * H5_VIP_CHARGE 开通/续费 VIP（goodsId、payMethod 1 微信 / 2 支付宝，renewVip 为续费）；
 * WEB_ACTION_KEY 速配状态（action 为 "matchCall" 时 isMatching 表示是否匹配中）
 */
data class H5Bean(
    val action: String? = null,
    val isMatching: Boolean = false,
    val renewVip: Boolean = false,
    val goodsId: Int = 0,
    val payMethod: Int = 0
) {
    /**
     * Exact, case-sensitive match, and a null action gives false.
     */
    fun isMatchCall(): Boolean = action == "matchCall"
}
