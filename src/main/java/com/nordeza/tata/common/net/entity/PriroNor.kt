/*
 * Holds one balance-change record, with amounts and time kept as strings, plus a label derived
 * from accountType.
 */
package com.nordeza.tata.common.net.entity

data class PriroNor(
    val accountType: Int,      /** 账户类型 1-金币,2-钻石  */
    val amount: String,        /** 变化金额 绝对值 */
    val priroNorId: Int,
    val diamondNewNum: String,
    val newAmount: String,
    val time: String,
    val title: String,
    val hiddenRightInfo: Int,
    val incomeVirtualDiamondNum: Int
) {
    val accountTypeName: String
        get() {
            // Only accountType 1 maps to 金币; 2 and any other value, such as 0 or 3, fall back to
            // 钻石.
            return if (accountType == 1) {
                "金币"
            } else {
                "钻石"
            }
        }
}
