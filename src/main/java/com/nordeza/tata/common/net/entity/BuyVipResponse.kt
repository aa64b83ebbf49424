package com.nordeza.tata.common.net.entity

/**
 * VIP 购买信息：可开通的会员档位
 */
class BuyVipResponse(val list: List<VipGoods> = emptyList())

/**
 * 会员档位：name 如“1个月”，diamond 为钻石价，gold 为金币价
 */
data class VipGoods(
    val goodsId: Int = 0,
    val name: String = "",
    val diamond: Int = 0,
    val gold: Int = 0
)
