/*
 * Shows diamond top-up goods and payment platforms, lets the user pick one of each, and starts
 * payment through TopupViewModel. initData calls loadGoods. The goods-state observer set up in
 * initListener takes each successful response, fills both lists, applies a pay mode and binds the
 * currently selected goods. goodsResponse keeps the last successful response and gates the order
 * query in onResume. UserManager.reportPaying receives 1 when data loading starts and 0 in
 * onDestroy, and page and payment analytics events are sent along the way.
 */
package com.nordeza.tata.wallet.ui.topup

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import res.R
import databinding.ActivityTopupNewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.net.entity.GoodsResponse
import com.nordeza.tata.common.net.entity.Platform
import app.chat.ui.PayModeAdapter
import app.viewscope.onClick
import span.RouterClickableSpan
import app.shop.GoodsAdapter
import app.log.LogCategory as ReportEvent
import log.Logger as ReportManager
import analytics.Analytics
import app.user.AppNavigator
import app.user.UserManager
import app.util.MmkvUtil
import app.util.ScreenUtil
import app.config.UserInfoHolder
import viewmodel.TopupViewModel

@Route(path = "/wallet/topup")
class TopupNewActivity : BaseActivity<ActivityTopupNewBinding>() {
    val viewModel by viewModels<TopupViewModel>()
    private lateinit var goodsAdapter: GoodsAdapter
    /**
     * Null until the first successful load, so onResume cannot query an order before goods have
     * arrived.
     */
    private var goodsResponse: GoodsResponse? = null

    override fun createBinding(): ActivityTopupNewBinding {
        return ActivityTopupNewBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0f).init()
    }

    override fun initView() {
        // StatusBar
        binding.titleBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0)
        binding.titleBar.ivBackBar?.setColorFilter(Color.WHITE)
        binding.titleBar.ivRightMoreBar?.setColorFilter(Color.WHITE)

        showServiceHint()
        setupGoodsList()
    }

    override fun initData() {
        trackPageOpen()
        // Its result arrives in the observer registered in initListener, which toggles between the
        // goods view and the no-network layout.
        viewModel.loadGoods()
        UserManager.getInstance().reportPaying(1)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding.payButton.onClick { onPayClick(it) }
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.setRightMoreClick(OpenServiceAction)
        viewModel.goodsState().observeState(this) {
            onSuccess { response ->
                updateNetworkState(false)
                goodsResponse = response
                binding.diamondText.text = response.diamond
                // Reads the mode stored under PAY_MODE_KEY and passes response.defaultPay as the
                // fallback value.
                viewModel.selectPayMode(
                    MmkvUtil.getStringSharded(
                        "PAY_MODE_KEY",
                        response.defaultPay
                    )
                )
                goodsAdapter.setData(response.products)
                // Each platform tap is forwarded to selectPayMode, so the view model always holds
                // the latest choice.
                PayModeAdapter.bindPlatforms(
                    binding.paymentRecyclerView,
                    response.platforms,
                    response.defaultPay
                ) {
                    viewModel.selectPayMode(it)
                }
                val selected = goodsAdapter.selectedPosition
                // The range check avoids an out-of-bounds read when nothing is selected (negative
                // position) or when a new response has fewer products, e.g. position 3 with only 3
                // products is skipped.
                if (selected >= 0 && selected < response.products.size) {
                    val selectedGoods = response.products[goodsAdapter.selectedPosition]
                    viewModel.bindGoods(binding, selectedGoods)
                    viewModel.selectGoods(selectedGoods)
                }
            }
            onFailed { _, _ -> updateNetworkState(true) }
            onError { updateNetworkState(true) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with reportPaying(1) in initData, so the paying flag is cleared when the screen
        // is destroyed.
        UserManager.getInstance().reportPaying(0)
    }

    override fun onResume() {
        super.onResume()
        // The order is queried on resume only after a successful load, only for Alipay, and only
        // when the view model says a check is due.
        if (goodsResponse != null && viewModel.getPayMode() == Platform.ALI_PAY && viewModel.shouldCheckOrder()) {
            viewModel.queryOrder()
        }
    }

    private fun onPayClick(view: View) {
        // With no selected goods the click does nothing: no payment, no analytics and no report.
        viewModel.getSelectedGoods()?.run {
            viewModel.pay(this@TopupNewActivity, this.id)
            trackPayment(this.price)
            ReportManager.report(
                ReportEvent.recharge,
                "Recharge Topup-->payBtn>Goods:" + num + "钻石+送" + awardDiamond + "钻石"
            )
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.loadGoods()
    }

    private fun updateNetworkState(broken: Boolean) {
        // Exactly one of the scroll content and the no-network layout is visible at a time.
        binding.nsv.isVisible = !broken
        binding.noNetworkLayout.root.isVisible = broken
        // The retry handler is attached on every state change, both success and failure, and it
        // simply reloads the goods.
        binding.noNetworkLayout.btnRetry.onClick { onRetryClick(it) }
    }

    private fun showServiceHint() {
        val hint = "充值未到账，请联系在线客服"
        val span = SpannableStringBuilder(hint)
        val index = span.indexOf("在线客服")
        // The clickable span covers the customer-service phrase through to the end of the hint
        // text.
        span.setSpan(
            RouterClickableSpan("tata://kefu", R.id.customerService),
            index,
            hint.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.serviceHintText.movementMethod = LinkMovementMethod.getInstance()
        binding.serviceHintText.text = span
    }

    private fun setupGoodsList() {
        // A zero change duration makes selection changes redraw at once, without the default
        // change animation.
        binding.goodsRecyclerView.itemAnimator?.changeDuration = 0
        binding.paymentRecyclerView.itemAnimator?.changeDuration = 0
        // The adapter starts empty and is filled by setData when goods arrive. A tap selects the
        // goods and rebinds the price views.
        goodsAdapter = GoodsAdapter(ArrayList()) { goods ->
            viewModel.selectGoods(goods)
            viewModel.bindGoods(binding, goods)
        }
        binding.goodsRecyclerView.run {
            layoutManager = LinearLayoutManager(this@TopupNewActivity)
            adapter = goodsAdapter
        }
    }

    private fun trackPageOpen() {
        // The default source is used unless the intent carries a non-empty INFO_KEY extra.
        var from = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
        val fromFrontPage = intent.getStringExtra("INFO_KEY")
        if (fromFrontPage != null && fromFrontPage.isNotEmpty()) {
            from = fromFrontPage
        }
        Analytics.reportPage(56, from)
    }

    private fun trackPayment(money: String?) {
        // Alipay maps to "1" and WeChat Pay to "2". Any other mode is reported as an empty string.
        val payMode = when (viewModel.getPayMode()) {
            Platform.ALI_PAY -> "1"
            Platform.WECHAT_PAY -> "2"
            else -> ""
        }
        Analytics.reportPay(57, payMode, money)
    }

    /**
     * A stateless singleton is used as the title bar's right-hand click action, and it opens the
     * current user's profile.
     */
    private object OpenServiceAction : () -> Unit {
        override fun invoke() {
            AppNavigator.openUserProfile(UserInfoHolder.getUserId())
        }
    }
}
