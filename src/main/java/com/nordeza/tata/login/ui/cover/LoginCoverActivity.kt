/*
 * Runs the login cover screen: a slowly auto-scrolling two-column image wall, phone and WeChat
 * login buttons, and an agreement checkbox that must be ticked before either login proceeds. Both
 * logins first request the phone-state permission and then hand off to their view model. WeChat
 * auth responses arrive over a LiveEventBus channel, pass through the view model, and come back as
 * a login result that this screen observes. A successful result records the login mode in SpUtil,
 * which onStart reads to badge the last-used method. The user protocol dialog is shown from
 * initData, before app initialization and the update check.
 */
package com.nordeza.tata.login.ui.cover

import android.app.Application
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import config.AppRestarter
import app.config.AppInitializer
import app.ui.binding.CheckableListItemBinding
import app.user.AppNavigator
import app.user.LoginManager
import app.util.SpUtil
import app.viewscope.onPermissionResult
import com.hjq.permissions.XXPermissions
import app.viewscope.setDebouncedClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.dialog.UpdateDialog
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import analytics.DebugConfig
import login.viewmodel.ThirdLoginViewModel
import log.Logger as AppLogger
import app.log.LogCategory as LogTag
import analytics.Analytics
import res.R
import app.beauty.CoverImageAdapter
import login.viewmodel.PhoneLoginViewModel

@Route(path = "/login/loginCover")
class LoginCoverActivity : BaseActivity<CheckableListItemBinding>() {

    val phoneViewModel by viewModels<PhoneLoginViewModel>()
    val wechatViewModel by viewModels<ThirdLoginViewModel>()
    /**
     * Takes the step to run once the permission request reports back; the default does nothing.
     */
    fun checkPhonePermission(
        action: () -> Unit = {}
    ) {
        val permissions = "android.permission.READ_PHONE_STATE"
        XXPermissions.with(this)
            .permission(permissions)
            .onPermissionResult { _, _ ->
                BaseApplication.instance.initAfterPermission()
                action()

                AppRestarter.restart(applicationContext as Application) {}
            }
    }

    override fun createBinding(): CheckableListItemBinding {
        return CheckableListItemBinding.inflate(layoutInflater)
    }
    /**
     * The checkbox is checked before any permission request, so nothing is requested until the
     * user accepts the agreement.
     */
    private fun onPhoneLoginClick(it: View) {
        Analytics.report(8)
        AppLogger.log(LogTag.login, "LoginCover-->phoneLogin")
        DebugConfig.logEvent("phone_click")
            if (binding.checkBox.isChecked) {
                BaseApplication.instance.setPermissionScene(6)
                // The checkbox state passed here is always true, because this branch is only
                // reached when it is checked.
                checkPhonePermission  { phoneViewModel.navigateToPhoneLogin(this,binding.checkBox.isChecked) }
            } else {
                AppToast.show(getString(R.string.login_agree_protocol_tip))
                DebugConfig.logEvent("phonepage_permission_exposure")
            }
    }

    private fun onWechatLoginClick(it: View) {
        Analytics.report(6)
        AppLogger.log(LogTag.login, "LoginCover-->wechatLogin")
        DebugConfig.logEvent("wechat_click")

        if (binding.checkBox.isChecked) {
            BaseApplication.instance.setPermissionScene(6)

            checkPhonePermission {
                wechatViewModel.requestWeChatAuth()
            }
        } else {
            AppToast.show(getString(R.string.login_agree_protocol_tip))
        }
    }

    /**
     * isPressed tells a user tap apart from a call to setChecked, so the click event is only
     * logged for touches; the state report is sent in both cases.
     */
    private fun onAgreeCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (checked && button.isPressed) {
            DebugConfig.logEvent("wechat_bottompermission_click")
        }
        Analytics.report(3, extra = checked.toString())
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(false, 0f)
            .init()
    }

    /**
     * Held in a field so the same instance can be removed in onDestroy; a new lambda there would
     * not match.
     */
    private val loginResultObserver = Observer<ApiResponse<LoginResponse>> { response ->
        onLoginResult(response)
    }

    private fun onWechatResponse(resp: BaseResp) {
        wechatViewModel.handleAuthResponse(resp)
    }

    private fun onServiceClick(view: View) {
        AppNavigator.initCustomerService()
    }


    override fun initView() {

        // Scrolls more slowly than the default to give a slow drift across the image wall.
        val linearSmoothScroller = object : LinearSmoothScroller(this){
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // Milliseconds per pixel scale inversely with density: at 480 dpi this is 4000 /
                // 480 ≈ 8.3 ms per pixel, at 160 dpi it is 25 ms.
                return 4000f / displayMetrics!!.densityDpi
            }
        }

        binding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = CoverImageAdapter(this@LoginCoverActivity)
        }
        // Aims at a position near the largest Int, so the scroll keeps moving one way instead of
        // stopping at a nearby item.
        linearSmoothScroller.targetPosition = Int.MAX_VALUE - 1
        binding.recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)

    }


    override fun initData() {
        Analytics.report(2)
        // If the protocol is already agreed, the callback runs at once; otherwise it waits for the
        // user to tap agree.
        UserProtocolDialog.show(this@LoginCoverActivity) {
            AppInitializer.initAfterAgree(application) {
                UpdateDialog.checkAndShow(this@LoginCoverActivity)
            }
        }
        phoneViewModel.setupProtocolText(binding)
    }

    override fun initListener() {
        binding.titleText.setDebouncedClick {
            onPhoneLoginClick(it)
        }

        binding.subtitleText.setDebouncedClick {
            onWechatLoginClick(it)
        }

        binding.checkBox.setOnCheckedChangeListener { button, checked ->
            onAgreeCheckedChanged(button, checked)
        }

        // observeForever is not tied to the lifecycle, so the observer stays active until the
        // removeObserver call in onDestroy.
        wechatViewModel.loginResult.observeForever(loginResultObserver)

        // Tied to this activity's lifecycle, so it is removed on its own when the activity is
        // destroyed.
        LiveEventBus.get<BaseResp>("EVENT_WX_LOGIN")
            .observe(this, { response ->
                onWechatResponse(response)
            })

        binding.customerServiceTv.setDebouncedClick {
            onServiceClick(it)
        }
    }

    private fun onLoginResult(response: ApiResponse<LoginResponse>) {
        if (response.isSuccess) {


            // Mode 1 is the value onStart reads as WeChat, so the WeChat badge shows on the next
            // visit.
            SpUtil.putInt("LOGIN_MODE_KEY", 1)
            // The login type is set on the response data before it is passed to LoginManager.
            response.data?.loginType = 1

            response.data?.run {
                LoginManager.login(this@LoginCoverActivity, this)
            }
            // The report is sent only when isPunished() returns exactly 0; with null data the
            // comparison fails and nothing is sent.
            if (response.data?.isPunished() == 0){
                Analytics.report(50, extra = "1")
            }
        } else {
            Analytics.report(18,response.msg,"1")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set before super.onCreate, so the keyboard stays hidden when the
        // window first appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        super.onCreate(savedInstanceState)
        DebugConfig.logEvent("wechatpage_exposure")
    }


    override fun onDestroy() {
        super.onDestroy()
        wechatViewModel.loginResult.removeObserver(loginResultObserver)
    }

    override fun onStart() {
        super.onStart()

        // Last login mode: 1 = WeChat, 3 = phone
        when(SpUtil.getInt("LOGIN_MODE_KEY", 0)){
            // The default 0, or any value other than 3 and 1, changes neither badge.
            3 ->{
                binding.phoneActiveB.visibility=View.VISIBLE
            }
            1 ->{
                binding.wechatActiveB.visibility=View.VISIBLE

            }
        }
    }

}
