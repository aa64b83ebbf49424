package com.nordeza.tata.common.dialog

import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import router.RouteNavigator

/**
 * 购买钻石：钻石商品在充值页（/wallet/topup）列出并购买，这里为来源页打开它。
 */
object BuyDiamondListDialog {

    /**
     * @param type 商品类型，2 为钻石（充值页只列钻石）
     * @param page 来源页 [BuyDiamondDialogFrontPage.frontPage]，作为 INFO_KEY 交给充值页上报
     * @param dialogType 场景 [BuyDiamondDialogType.type]
     */
    fun show(
        type: Int = 2,
        page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
        dialogType: String = BuyDiamondDialogType.UNKNOWN.type
    ) {
        RouteNavigator.navigate("/wallet/topup", page)
    }
}
