/*
 * Adapts TopupDialogViewModel's calls and fields for the top-up page; goods, pay channel, chosen
 * goods, the order and its payment check all live in the parent.
 */
package viewmodel

import android.app.Activity
import app.recharge.TopupDialogViewModel
import com.nordeza.tata.common.net.entity.GoodsBean
import databinding.ActivityTopupNewBinding

/**
 * 充值页：钻石商品（类型 2）、支付方式与下单，走充值弹窗的同一条路（下单、拉起支付、查单）。
 */
class TopupViewModel : TopupDialogViewModel() {

    fun loadGoods() {
        goodsId = 2
        getGoodsList(2)
    }

    fun goodsState() = goodsState

    fun selectPayMode(type: String?) {
        payChannel = type
    }

    fun getPayMode() = payChannel

    fun selectGoods(goods: GoodsBean) {
        selectedGoods = goods
    }

    @JvmName("selectedGoodsOf")
    fun getSelectedGoods() = selectedGoods

    /** The pay button shows the chosen goods' price. */
    fun bindGoods(binding: ActivityTopupNewBinding, goods: GoodsBean) {
        // Shows the price as GoodsBean holds it, after a yuan sign.
        binding.payButton.text = "立即支付 ¥${goods.price}"
    }

    fun pay(activity: Activity, goodsId: Int) = getPayInfo(activity, goodsId)

    /** An order made here is still waiting for its payment. */
    fun shouldCheckOrder() = orderSn != null

    fun queryOrder() = checkPayState()
}
