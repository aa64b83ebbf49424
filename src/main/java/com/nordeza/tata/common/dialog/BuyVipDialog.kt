/*
 * Shows a bottom sheet of VIP tiers and exchanges diamonds or gold for the checked tier. onCreate
 * loads the tiers from VipChargeRepository and adds one radio button per tier. exchange maps the
 * checked button back to its tier and calls the purchase. A success sets bought, marks the cached
 * user as VIP, posts BUY_VIP_SUCCESS and closes, and onDismiss then reports bought to the caller.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import app.config.R
import app.repository.VipChargeRepository
import app.user.UserManager
import app.viewscope.click
import app.viewscope.launch
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.nordeza.tata.common.net.entity.VipGoods
import com.nordeza.tata.common.util.AppToast
import databinding.DialogBuyVipBinding

/**
 * 开通会员：列出可选档位，用钻石或金币兑换。关闭时 onResult 得知用户是否已开通。
 */
class BuyVipDialog(context: Context, private val onResult: (Boolean) -> Unit) : BottomPopupView(context) {

    companion object {
        fun show(context: Context, onResult: (Boolean) -> Unit) {
            XPopup.Builder(context)
                .asCustom(BuyVipDialog(context, onResult))
                .show()
        }
    }

    private val repository by lazy { VipChargeRepository() }
    /**
     * Filled when the tier request returns. Until then, exchange finds no item and does nothing.
     */
    private var goods: List<VipGoods> = emptyList()
    /**
     * Only a successful exchange sets this. onDismiss reports it however the dialog is closed.
     */
    private var bought = false

    override fun getImplLayoutId() = R.layout.dialog_buy_vip

    override fun onCreate() {
        super.onCreate()
        val binding = DialogBuyVipBinding.bind(popupImplView)
        lifecycleScope.launch({ repository.getVip() }, { response ->
            goods = response.data?.list.orEmpty()
            // A button's id is its index plus one (0 is no id), so the checked id finds its goods.
            goods.forEachIndexed { index, item ->
                binding.goodsGroup.addView(RadioButton(context).apply {
                    id = index + 1
                    text = context.getString(R.string.vip_goods_format, item.name, item.diamond, item.gold)
                })
            }
            // Checking id 1 preselects the first tier, so a buy button works without a tap on the
            // list.
            if (goods.isNotEmpty()) binding.goodsGroup.check(1)
        })
        binding.buyDiamond.click { exchange(binding, 1) }
        binding.buyGold.click { exchange(binding, 2) }
    }

    /** type 1 pays with diamonds, 2 with gold; a refusal (too little of either) keeps the dialog open. */
    private fun exchange(binding: DialogBuyVipBinding, type: Int) {
        // With button ids 1..n, checked id 2 maps to goods[1]. No selection reports -1, giving
        // index -2, so getOrNull returns null and nothing is sent.
        val item = goods.getOrNull(binding.goodsGroup.checkedRadioButtonId - 1) ?: return
        lifecycleScope.launch({ repository.diamondAndGoldBuyVip(item.goodsId, type) }, {
            if (it.isSuccess) {
                bought = true
                UserManager.instance.getUserInfo()?.isVip = true
                UserManager.instance.saveUserInfo()
                LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
                AppToast.show(context.getString(R.string.vip_bought))
                dismiss()
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        onResult(bought)
    }
}
