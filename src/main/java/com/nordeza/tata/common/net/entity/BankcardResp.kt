package com.nordeza.tata.common.net.entity

/**
 * 绑定银行卡的返回：成功时带短信倒计时 countDown；
 * 校验失败时 showPosition 指出出错的字段（cardNo / mobile / trueName）
 */
data class BankcardResp(
    val countDown: Int? = null,
    val showPosition: String? = null
)
