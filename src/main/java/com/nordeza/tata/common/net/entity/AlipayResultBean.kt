/*
 * Default values let a missing response object parse into an empty PayResponse, so sub_msg is read
 * as null.
 */
package com.nordeza.tata.common.net.entity

/**
 * 支付宝支付结果里 result 字段的 JSON，失败时显示 sub_msg
 */
data class AlipayResultBean(
    val alipay_trade_app_pay_response: PayResponse = PayResponse()
) {
    data class PayResponse(
        val sub_msg: String? = null
    )
}
