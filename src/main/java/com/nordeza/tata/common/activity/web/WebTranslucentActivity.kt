/*
 * Hosts a web page in a WebView under a title bar that can sit over the status bar, loading a URL
 * that webViewModel builds from the INFO_KEY extra. Page events arrive over LiveEventBus and can
 * close the screen, start a VIP purchase, reload the page or load a report URL. A purchase runs in
 * steps: createOrder on uploadViewModel, then the payInfoState observer, then handlePay, then
 * onVipBought. onResume refreshes the page unless enabled was set.
 */
package com.nordeza.tata.common.activity.web

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.common.net.entity.H5Bean
import com.nordeza.tata.common.net.entity.PayInfoBean
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.config.R
import app.config.UserInfoHolder
import app.compat.PermissionCheckCompat
import app.binding2.BrowserBinding
import app.viewscope.getStatusBarHeight
import app.viewscope.onSingleClick
import insets.ImmersionHelper
import app.user.UserManager
import app.util.AppInstallChecker
import webview.WebViewUtils

/**
 * ARouter opens this screen by this path; the INFO_KEY and isImmersive extras are read from the
 * launching intent.
 */
@Route(path = "/common/webTranslucent")
class WebTranslucentActivity : BaseWebActivity<BrowserBinding>() {

    /**
     * Both extras are read lazily on first access. INFO_KEY is null when the extra is absent, and
     * isImmersive defaults to true.
     */
    val infoKey: String? by lazy { intent.getStringExtra("INFO_KEY") }
    // Its own getter name: Activity.isImmersive() is another thing.
    @get:JvmName("isImmersivePage")
    val isImmersive: Boolean by lazy { intent.getBooleanExtra("isImmersive", true) }
    /**
     * When true, the scroll listener also switches the title bar filter color. It starts false, so
     * by default only the bar's background changes.
     */
    var isFilterEnabled: Boolean = false
        set(b) = run { field = b }

    override fun createBinding(): BrowserBinding {
        return BrowserBinding.inflate(layoutInflater)
    }

    /**
     * The status bar starts with dark icons; the lightStatusBar observer in initListener can
     * change them later.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    override fun initView() {
        super.initView()
        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar.
        binding.titleBar.setPadding(0, getStatusBarHeight(this@WebTranslucentActivity), 0, 0)

        // Without immersion, the WebView is pushed down so the title bar does not cover the page.
        if (!isImmersive) {
            // 如果沉浸式未启用，则将 WebView 的顶部边距调整为标题栏高度
            runCatching {
                // Posting waits for the title bar's layout pass, because its height is still zero
                // before that.
                binding.titleBar.post {
                    // The cast requires the WebView's parent to be a RelativeLayout. Assigning
                    // layoutParams back makes the margin take effect.
                    val webViewLayoutParams = binding.webView.layoutParams as RelativeLayout.LayoutParams
                    val titleBarHeight = binding.titleBar.height
                    webViewLayoutParams.topMargin = titleBarHeight
                    binding.webView.layoutParams = webViewLayoutParams
                }
            }
        }
    }

    /**
     * First pass: the chosen app must be installed, otherwise it shows a toast and returns.
     * payMethod 1 checks WeChat and 2 checks Alipay; any other value skips both passes.
     */
    fun handlePay(activity: Activity, bean: PayInfoBean) {
        when (uploadViewModel.payMethod) {
            1 -> {
                if (!UMShareAPI.get(this@WebTranslucentActivity).isInstall(
                        this,
                        SHARE_MEDIA.WEIXIN
                    )
                ) {
                    AppToast.show(BaseApplication.instance.getString(R.string.wechat_not_installed))
                    return
                }
            }

            2 -> {
                if (!AppInstallChecker.isAlipayInstalled(this@WebTranslucentActivity)) {
                    AppToast.show(BaseApplication.instance.getString(R.string.alipay_not_installed))
                    return
                }
            }
        }

        // Only Alipay's doPay hands its result straight to onVipBought. For WeChat, the
        // WECHAT_PAY_RESULT observer does that.
        when (uploadViewModel.payMethod) {
            1 -> {
                resourceHelper.startPay(bean)
            }

            2 -> {
                fileHelper.doPay(activity, bean) { success ->
                    onVipBought(success)
                }
            }
        }

    }

    /**
     * A failed payment does nothing. A successful one marks the cached user as VIP if a user
     * exists, broadcasts BUY_VIP_SUCCESS, shows a toast and refreshes the page.
     */
    fun onVipBought(success: Boolean) {
        if (success) {
            UserManager.instance.getUserInfo()?.isVip = true
            LiveEventBus.get<Boolean>("BUY_VIP_SUCCESS").post(true)
            AppToast.show("购买成功")
            binding.webView.let {
                WebViewUtils.refresh(it)
            }
        }
    }

    /**
     * 绑定监听器
     */
    override fun initListener() {
        // Kept as a named reference because `this` inside the apply blocks below means the view.
        val activity = this
        binding.titleBar.apply {
            setIvBackClick {
                onBackPressed()
            }
        }

        // Each observer is bound to this activity's lifecycle, so events stop arriving after it is
        // destroyed.
        LiveEventBus.get<Boolean>("ON_H5_BACK_PRESSED")
            .observe(this@WebTranslucentActivity) {
                finish()
            }
        LiveEventBus.get<Boolean>("WECHAT_PAY_RESULT")
            .observe(this@WebTranslucentActivity) {
                onVipBought(it)
            }
        // When renewVip is set, a dialog handles the purchase and the page refreshes on success.
        // Otherwise an order is created for the page's goods.
        LiveEventBus.get<H5Bean>("H5_VIP_CHARGE")
            .observe(this@WebTranslucentActivity) {
                if (it.renewVip) {
                    BuyVipDialog.show(activity) {
                        if (it) WebViewUtils.refresh(binding.webView)
                    }
                } else {
                    // payMethod must be stored before the order exists, because handlePay reads it
                    // when payInfoState later reports success.
                    uploadViewModel.payMethod = it.payMethod
                    uploadViewModel.createOrder(
                        it.goodsId,
                        it.payMethod,

                        )
                }
            }
        LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS")
            .observe(this@WebTranslucentActivity) {
                binding.webView.let {
                    WebViewUtils.refresh(it)
                }
            }

        binding.titleBar.apply {
            setRightMoreClick { }
        }

        binding.navBar.apply {

            // The retry button reloads the page and hides the error content in the nav bar.
            binding.navBar.actionButton.onSingleClick {
                binding.webView.reload()
                binding.navBar.contentLayout.visibility = View.GONE
            }

        }

        binding.webView.apply {
            // Example: at scrollY 0 or 1 the title bar is transparent; at 2 or more it turns
            // white.
            setOnScrollChangeListener { view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                activity.binding.titleBar.setBackgroundColor(
                    PermissionCheckCompat.getColor(
                        activity, if (scrollY > 1) R.color.white else R.color.transparent
                    )
                )
                if (activity.isFilterEnabled) {
                    activity.binding.titleBar.setFilterColor(if (scrollY > 1) R.color.black else R.color.white)
                }
            }
        }

        // This completes the purchase chain started by createOrder, passing the returned
        // PayInfoBean to handlePay.
        uploadViewModel.payInfoState.observeState(this@WebTranslucentActivity) {
            onSuccess {
                handlePay(activity, it)
            }
        }

        // Here the lambda's isImmersive is the lightStatusBar value, not the property of the same
        // name.
        webViewModel.lightStatusBar.observe(this@WebTranslucentActivity) { isImmersive ->
            val immersionHelper = ImmersionHelper.getInsetsController(window, binding.root)
            immersionHelper.setLightStatusBars(isImmersive)
        }

        // After a report succeeds, the same WebView loads the URL built from the stored report
        // record.
        LiveEventBus.get<Boolean>("REPORT_SUCCESS").observe(this@WebTranslucentActivity) {
            // 通过 webViewModel 解析得到要加载的 URL
            val resolvedUrl = webViewModel.buildUrl(UserInfoHolder.reportRecord)
            // 调用 webViewModel 加载 URL
            webViewModel.loadUrl(binding.webView, resolvedUrl)

        }

    }

    override fun initData() {
        super.initData()

        // The flag is true only when INFO_KEY equals the tracked page URL; onDestroy clears it.
        UserManager.instance.setTrackedPageOpen(infoKey == UserInfoHolder.getTrackedPageUrl())
        // 通过 webViewModel 解析 infoKey 得到要加载的 URL
        val resolvedUrl = webViewModel.buildUrl(infoKey)
        // 初始化 WebView 配置
        webViewModel.initWebView(
            this@WebTranslucentActivity,
            binding.webView, binding.titleBar,
            binding.navBar.contentLayout, binding.progressBar, isImmersive
        )
        // 调用 webViewModel 加载 URL
        webViewModel.loadUrl(binding.webView, resolvedUrl)

        // The file chooser callback is registered after the first load starts.
        webViewModel.setWebCallback(fileChooserCallback)
    }

    /**
     * A null INFO_KEY, or one that does not contain the close-on-back path, goes to handleBack. In
     * that case the activity finishes only when handleBack returns true.
     */
    override fun onBackPressed() {
        val key = infoKey
        if (key != null && key.contains(UserInfoHolder.getCloseOnBackPath())) {
            finish()
        } else {
            webViewModel.handleBack(binding.webView).let { canBack ->
                if (canBack) finish()
            }
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the binding is still in use.
        webViewModel.destroyWebView(binding.webView)
        UserManager.instance.setTrackedPageOpen(false)
        super.onDestroy()
    }

    /**
     * The web page reloads on every resume unless enabled was set true since the last resume.
     * The flag is cleared right after, so setting it skips only the next refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!enabled) {
            binding.webView.let {
                WebViewUtils.refresh(it)
            }
        }
        enabled = false
    }

}
