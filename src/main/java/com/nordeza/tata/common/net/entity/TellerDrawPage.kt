package com.nordeza.tata.common.net.entity

/**
 * 提现页信息；申请提现后同样返回，needAudit 为 true 时弹出 dialogContent
 */
data class TellerDrawPage(
    val amount: String = "",
    val products: List<Product> = emptyList(),
    val platforms: List<Platform> = emptyList(),
    val mobileHasBind: Int = 0,
    val idcardVerify: Int = 0,
    val bindWeixinTip: String = "",
    val bindAlipayTip: String = "",
    val bindBankCardTip: String = "",
    val needAudit: Boolean = false,
    val dialogContent: String = ""
)
