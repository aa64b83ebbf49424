/*
 * Runs a bottom purchase sheet on TopupDialogViewModel. onCreate sets up the goods list and
 * observes goodsState to fill the balance, goods and payment platforms. It also observes
 * paySuccess to close, and only then requests the goods of the given type. The adapters write the
 * selected goods and pay channel into the view model, and the pay button reads them from there.
 */
package com.nordeza.tata.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.PayModeAdapter
import app.config.R
import app.recharge.TopupDialogViewModel
import app.shop.GoodsAdapter
import app.user.ActivityStack
import app.util.MmkvUtil
import com.lxj.xpopup.XPopup
import com.nordeza.tata.common.base.BaseBottomPopupView
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType

/**
 * 购买钻石：列出某类商品（2 为钻石）与可用支付方式，选好后下单并拉起支付；到账后关闭。
 */
@SuppressLint("ViewConstructor")
class BuyDiamondListDialog(context: Context, private val type: Int) : BaseBottomPopupView(context) {
    /**
     * One view model per popup instance. The adapters' click callbacks write selectedGoods and
     * payChannel into it.
     */
    val viewModel = TopupDialogViewModel()

    override fun getImplLayoutId() = R.layout.dialog_buy_diamond

    override fun onCreate() {
        super.onCreate()
        val diamondText = popupImplView.findViewById<TextView>(R.id.buy_diamond_text)
        val platformList = popupImplView.findViewById<RecyclerView>(R.id.buy_platform_list)
        val goodsAdapter = GoodsAdapter(emptyList()) { viewModel.selectedGoods = it }
        popupImplView.findViewById<RecyclerView>(R.id.buy_goods_list).run {
            layoutManager = LinearLayoutManager(context)
            adapter = goodsAdapter
        }
        viewModel.goodsState.observeState(this) {
            onSuccess { response ->
                diamondText.text = response.diamond
                goodsAdapter.setData(response.products)
                // Reads the channel stored under PAY_MODE_KEY, with response.defaultPay as the
                // fallback argument. A platform tap then overwrites payChannel.
                viewModel.payChannel = MmkvUtil.getStringSharded("PAY_MODE_KEY", response.defaultPay)
                PayModeAdapter.bindPlatforms(platformList, response.platforms, response.defaultPay) {
                    viewModel.payChannel = it
                }
            }
        }
        popupImplView.findViewById<TextView>(R.id.buy_pay_button).setOnClickListener {
            // Nothing happens until a goods row is picked. The context is cast to Activity, so the
            // popup must be built on one, as show does with the current activity.
            viewModel.selectedGoods?.let { viewModel.getPayInfo(context as Activity, it.id) }
        }
        viewModel.paySuccess.observe(this) { if (it) dismiss() }
        // After a payment the goods (and the balance with them) are loaded again.
        viewModel.goodsId = type
        viewModel.getGoodsList(type)
    }

    companion object {
        /**
         * @param type 商品类型，2 为钻石
         * @param page 来源页 [BuyDiamondDialogFrontPage.frontPage]
         * @param dialogType 场景 [BuyDiamondDialogType.type]
         */
        fun show(
            type: Int = 2,
            page: String = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage,
            dialogType: String = BuyDiamondDialogType.UNKNOWN.type
        ) {
            // The popup attaches to whichever activity is current on the stack. When there is
            // none, nothing is shown.
            val activity = ActivityStack.instance.currentActivity ?: return
            XPopup.Builder(activity).asCustom(BuyDiamondListDialog(activity, type)).show()
        }
    }
}
