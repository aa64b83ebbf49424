/*
 * WECHAT_PAY and ALI_PAY supply the type strings to compare against; other types such as bankpay
 * have no constant.
 */
package com.nordeza.tata.common.net.entity

/**
 * 支付/提现平台，type 为 alipay、wxpay、bankpay 等；name 为已绑定账号或平台名
 */
data class Platform(
    val type: String = "",
    val name: String? = null
) {
    companion object {
        const val WECHAT_PAY = "wxpay"
        const val ALI_PAY = "alipay"
    }
}
