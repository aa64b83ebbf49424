/*
 * Runs a withdrawal screen with a grid of products from the view model's page state, a radio group
 * of payout platforms and a buy button that checks several things before applying. onResume
 * refreshes the view model. Each successful page refills the shared product list, builds the
 * platform buttons once and may show an audit dialog. The adapter callback sets selectedProduct,
 * and the radio listener sets tellerType and saves it under "lastTellerType". onBuyClick checks
 * phone binding, then identity verification, then proceedWithdraw either opens the bind page for
 * an unbound type or applies the draw.
 */
package com.nordeza.tata.wallet.ui.teller

import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.shop.ProductAdapter as TellerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.net.entity.DrawApply
import com.nordeza.tata.common.net.entity.Platform
import com.nordeza.tata.common.net.entity.Product
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.common.widget.BaseTitleBar
import com.nordeza.tata.wallet.ui.BaseWalletActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.config.UserInfoHolder
import ui.binding.RecyclerPageBinding
import app.viewscope.click
import app.viewscope.clickSpeed
import app.viewscope.dp
import resource.R
import router.RouteNavigator
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.PhoneManager
import app.util.AppInstallChecker
import app.util.MmkvUtil
import app.util.ScreenUtil
import viewmodel.ReportBinding

@Route(path = "/wallet/teller")
internal class TellerActivity : BaseWalletActivity<RecyclerPageBinding>() {

    /**
     * Created lazily over the same products list the page observer refills, so
     * notifyDataSetChanged shows new items. Picking a product hides label1, the hint that
     * onBuyClick shows when nothing usable is selected.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        TellerAdapter(products) {
            binding.label1.visibility = View.GONE
            selectedProduct = it
        }
    }

    private val viewModel: ReportBinding by viewModels()

    /**
     * The page observer clears and refills this list instead of replacing it, because the adapter
     * was built with this instance.
     */
    private var products = mutableListOf<Product>()
    private var selectedProduct: Product? = null
    /**
     * 1 means WeChat, 2 Alipay and 4 bank card, as set by onTellerTypeChanged; proceedWithdraw
     * treats any value other than 1 or 2 as bank card.
     */
    private var tellerType = 0

    override fun createBinding(): RecyclerPageBinding {
        return RecyclerPageBinding.inflate(layoutInflater)
    }

    override val titleBar: BaseTitleBar get() = binding.titleBar

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val scrollView: NestedScrollView get() = binding.scrollView

    override val spanCount: Int get() = 3

    private fun renderPlatforms(list: List<Platform>) {
        for (platform in list) {
            // Platforms for which no button is built are skipped and never count toward the
            // default check below.
            val radioButton = createPlatformButton(platform) ?: continue
            // The first added platform is checked by default
            if (binding.radioGroup.childCount == 0) {
                radioButton.isChecked = true
            }
            binding.radioGroup.addView(
                radioButton,
                RadioGroup.LayoutParams(-1, 54.dp)
            )
        }
    }

    override fun initView() {
        super.initView()

        CommonConfigManager.loadAppConfig {
            // label3 is the exchange entry, so when amode is 2 the exchange page can't be reached
            // from here.
            binding.label3.visibility = if (it.amode == 2) View.GONE else View.VISIBLE
        }

        binding.titleBar.setRightMoreClick {
            AppNavigator.openWebPage(UserInfoHolder.getTellerMoreUrl())
        }
        binding.recyclerView.adapter = adapter
        binding.container.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0)
        binding.titleBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0)

        // Restores the last chosen type, with WeChat (1) used when nothing is saved yet.
        tellerType = MmkvUtil.getIntSharded("lastTellerType", 1)

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onTellerTypeChanged(group, checkedId)

        }
    }

    private fun onTellerTypeChanged(group: RadioGroup?, checkedId: Int) {
        // An unknown id leaves tellerType unchanged, but the current value is still saved below.
        if (checkedId == R.id.rb_alipay) {
            tellerType = 2
        } else if (checkedId == R.id.rb_wxpay) {
            tellerType = 1
        } else if (checkedId == R.id.rb_bankpay) {
            //银行卡
            tellerType = 4
        }
        MmkvUtil.putIntSharded("lastTellerType", tellerType)
    }

    private fun openExchange(view: View) {
        RouteNavigator.navigate("/wallet/exchange")
    }

    private fun onBuyClick(view: View) {
        val product = selectedProduct
        // result becomes true once a dialog, toast or withdrawal handled the click. It stays false
        // when no product is chosen or the page has not loaded yet, and then label1 is shown.
        var result = false
        if (product != null) {
            if (product.canWithdraw == 1) {
                // The phone must be bound first, then the ID verified; only when both flags are
                // nonzero does the code reach proceedWithdraw.
                val page = viewModel.getDrawPage()
                if (page != null) {
                    result = true
                    if (page.mobileHasBind == 0) {
                        showUnbindDialog()
                    } else {
                        if (page.idcardVerify == 0) {
                            showRealNameDialog()
                        } else proceedWithdraw()
                    }
                }
            } else {
                AppToast.show(getString(R.string.teller_cannot_withdraw))
                result = true
            }
        }
        if (result.not()) {
            binding.label1.visibility = View.VISIBLE
        }
    }

    private fun proceedWithdraw() {
        val page = viewModel.getDrawPage() ?: return
        val type: String
        val tip: String
        // Picks the platform key and the bind tip for the selected type, for example tellerType 4
        // gives "bankpay" and bindBankCardTip.
        when (tellerType) {
            1 -> {
                tip = page.bindWeixinTip
                type = "wxpay"
            }
            2 -> {
                tip = page.bindAlipayTip
                type = "alipay"
            }
            else -> {
                tip = page.bindBankCardTip
                type = "bankpay"
            }
        }
        // A platform entry with this key and a non-empty name counts as a bound account; otherwise
        // the user is sent to bind one.
        val name = page.platforms.firstOrNull {
            it.type == type
        }?.name
        // No account bound for the selected type yet: open the bind page
        if (name.isNullOrEmpty()) {
            // WeChat and Alipay binding need the app installed; with a toast and an early return
            // the bind page is not opened.
            if (tellerType == 1 && !UMShareAPI.get(this).isInstall(
                    this,
                    SHARE_MEDIA.WEIXIN
                )
            ) {
                AppToast.show(getString(R.string.wechat_not_installed))
                return
            }

            if (tellerType == 2 && !AppInstallChecker.isAlipayInstalled(this)) {
                AppToast.show(getString(R.string.alipay_not_installed))
                return
            }
            // The bind screen reads these two extras to choose its title and fragment.
            RouteNavigator.navigateWith("/wallet/teller/bind") {
                it.withInt("teller_bind_type", tellerType)
                    .withString("teller_bind_tip", tip)
            }
            return
        }
        val product = selectedProduct
        // The draw applies only to the product still selected; the request carries its id and the
        // platform key.
        if (product != null) {
            viewModel.applyDraw(
                DrawApply(
                    id = product.id,
                    platform = type,
                )
            )
        }
    }

    private fun showUnbindDialog() {
        BaseDialog.show(
            context = this,
            message = getString(R.string.teller_bind_phone_tip),
            confirmText = getString(R.string.unbind),
            onConfirm = {
                RouteNavigator.navigateForResult(
                    "/login/phoneVerify",
                    3
                )
            }
        )
    }

    private fun showRealNameDialog() {
        BaseDialog.show(
            context = this,
            message = getString(R.string.teller_real_name_tip),
            confirmText = getString(R.string.certification),
            onConfirm = {
                PhoneManager.instance.requireCertification(this)
            }
        )
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick {
            finish()
        }

        binding.label3.click(false) {
            openExchange(it)
        }

        binding.button.clickSpeed {
            onBuyClick(it)
        }

        viewModel.pageState.observeState(this) {
            onSuccess { page ->
                binding.label2.text = page.amount
                products.clear()
                products.addAll(page.products)
                adapter.notifyDataSetChanged()

                // Buttons are built only on the first successful page, so the refresh in each
                // onResume does not add duplicates.
                if (binding.radioGroup.childCount == 0) {
                    binding.radioGroup.removeAllViews()
                    renderPlatforms(page.platforms)
                }

                // The dialog can't be dismissed by cancelling and appears on every successful page
                // whose needAudit is true.
                if (page.needAudit) {
                    BaseDialog.show(
                        context = this@TellerActivity,
                        title = "申请提现成功",
                        message = page.dialogContent,
                        confirmText = "去做任务领现金",
                        cancelable = false,
                        onConfirm = {
                            AppNavigator.openWebPage(UserInfoHolder.task)
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the bind, phone or verification screens shows
        // fresh binding state.
        viewModel.refresh()
    }
}
