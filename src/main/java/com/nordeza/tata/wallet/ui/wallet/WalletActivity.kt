/*
 * Shows a wallet screen with gold and diamond balances and reloads the balance from the view model
 * each time the screen starts. initListener observes the balance state: success fills both amounts
 * and shows the content, while a failure or error hides the content behind a no-network layout
 * whose retry button calls loadBalance again. The top-up, withdrawal and record buttons only
 * navigate to other screens.
 */
package com.nordeza.tata.wallet.ui.wallet

import android.view.View
import androidx.activity.viewModels
import bn.R
import ui.binding.BaseMessageHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.extension.roundCorner
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import cp.ReportBinding
import app.viewscope.DimenUtils
import app.viewscope.onSpaceClick
import app.user.AppNavigator
import router.RouteNavigator

@Route(path = "/wallet/index")
class WalletActivity: BaseActivity<BaseMessageHolder>() {

    /**
     * viewModels() creates this lazily and scopes it to the activity.
     */
    val viewModel: ReportBinding by viewModels()

    fun getLayoutId(): Int {
        return  R.layout.activity_wallet
    }

    override fun createBinding(): BaseMessageHolder {
        return BaseMessageHolder.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        val context = this
        binding.itemDiamond.roundCorner( DimenUtils.dp2px(context, 12f))
        binding.itemGold.roundCorner(DimenUtils.dp2px(context, 12f))

        binding.titleBar.setRightTvClick {
            RouteNavigator.navigate("/wallet/record")
        }


    }

    override fun initListener() {
        binding.btnTopUp.onSpaceClick {
            RouteNavigator.to("/wallet/topup") {
                withString("INFO_KEY", BuyDiamondViewFrontPage.WALLET_GO.frontPage)
            }
        }
        binding.btnWithdraw.onSpaceClick {
            AppNavigator.openWithdrawal()
        }

        viewModel.balanceState().observeState(this) {
            onSuccess { item ->
                showNetworkState(false)
                binding.tvGoldAmount.text = item.amount
                binding.tvDiamondAmount.text = item.diamond
            }

            onFailed { _,_ ->
                showNetworkState(true)
            }

            onError {
                showNetworkState(true)
            }

        }
    }

    /**
     * Loading here instead of in initData refreshes the balances each time the activity becomes
     * visible again, such as after returning from top-up or withdrawal.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadBalance()
    }

    /**
     * A true status means the load failed, so the content is hidden and the no-network layout is
     * shown; false does the reverse.
     */
    private fun showNetworkState(status: Boolean) {
        binding.groupContent.setVisibility(if (status) View.GONE else View.VISIBLE)
        binding.noNetworkLayout.root.setVisibility(if (status) View.VISIBLE else View.GONE)

        // The retry listener is set again on every call, success included.
        binding.noNetworkLayout.btnRetry.onSpaceClick {
            viewModel.loadBalance()
        }
    }

}
