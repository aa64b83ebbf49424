/*
 * Runs a phone-number login screen. It restores the last used phone number, tries one-tap
 * authentication through aliVm shortly after start, and falls back to manual entry with a
 * verification code. Send-code and login taps go through phoneVm, and their results are observed
 * with observeSingle. One-tap and third-party results arrive through observers registered with
 * observeForever in initListener and removed in onDestroy. Each successful path stores login mode
 * 3 and passes a LoginResponse to LoginManager.login; the phone path also saves the typed number
 * under phoneVm.loginPhoneKey, which initData and onRestart read to decide which field gets the
 * keyboard.
 */
package com.nordeza.tata.login.ui.phone

import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.common.util.AppToast
import analytics.DebugConfig
import app.ui.binding.LoginFormBinding
import app.user.LoginManager
import app.util.KeyboardUtil
import app.util.SpUtil
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import login.viewmodel.AliLoginViewModel
import login.viewmodel.PhoneLoginViewModel
import login.viewmodel.ThirdLoginViewModel
import log.Logger as AppLog
import app.log.LogCategory
import analytics.Analytics
import resources.R

@Route(path = "/login/phoneLogin")
class PhoneLoginActivity : BaseActivity<LoginFormBinding>() {

    private val phoneVm by viewModels<PhoneLoginViewModel>()
    private val thirdVm: ThirdLoginViewModel by viewModels()
    /**
     * Read from the launching intent on first access only; false when the extra is absent.
     */
    private val hasInfoExtra by lazy {
        intent.getBooleanExtra("INFO_KEY", false)
    }

    private val aliVm by viewModels<AliLoginViewModel>()
    /**
     * Handles one-tap results. Because it is registered with observeForever, it is not bound to
     * the activity lifecycle and stays attached until onDestroy removes it. Failed responses and
     * null data are ignored; otherwise the response is tagged with loginType 4 before it is handed
     * to LoginManager.
     */
    private val aliLoginObserver = Observer<ApiResponse<LoginResponse>> { resp ->
        if (resp.isSuccess) {
            SpUtil.putInt("LOGIN_MODE_KEY", 3)
            val loginResp = resp.data
            if (loginResp != null) {
                loginResp.loginType = 4
                LoginManager.login(this@PhoneLoginActivity, loginResp)
                //处罚
                if (loginResp.isPunished == 1) {
                    // The auth helper is released here only when isPunished equals 1.
                    aliVm.releaseAuthHelper()
                }
            }
        }
    }

    // 验证码输入监听器 - 输入满6位时启用登录按钮并收起键盘
    private val phoneTextChanged = { s: android.text.Editable? ->
        val length = binding.passwordEditText.text?.length ?: 0
        val enabled = length == 6
        binding.toggleCheckedText.isEnabled = enabled
        if (enabled) KeyboardUtil.hideKeyboard(binding.root)
    }

    override fun createBinding(): LoginFormBinding {
        return LoginFormBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true, 0f)
            .init()
    }

    /**
     * Pushes the title bar below the status bar by setting its top margin to the status-bar
     * height. Assigning layoutParams back to the view makes it apply the changed margin.
     */
    override fun initView() {
        //设置标题栏marginTop
        val title = binding.titleBar
        val layoutParams = title.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = DimenUtils.getStatusBarHeight(this)
        title.layoutParams = layoutParams
        // The box starts unchecked on every launch, so onLoginClick refuses to log in until the
        // user ticks it.
        binding.agreeCheckBox.isChecked = false
    }

    /**
     * The callback reports whether one-tap login finished. If it did not, focus goes to the phone
     * field when no number is cached, and to the code field otherwise.
     */
    private fun autoFocusField(cachePhone: String?) {
        aliVm.startAuth(this, binding) { onFinishLogin ->
            if (!onFinishLogin) {
                // 未完成一键登录时弹出键盘
                if (cachePhone.isNullOrBlank()) {
                    KeyboardUtil.showKeyboard(binding.phoneEditText)
                } else {
                    KeyboardUtil.showKeyboard(binding.passwordEditText)
                }
            }
        }
    }

    override fun initData() {
        // 统计登录页曝光
        Analytics.report(9)
        // The empty default leaves the field blank on first use, so autoFocusField later focuses
        // the phone field.
        val cachePhone = SpUtil.getString(phoneVm.loginPhoneKey, "")
        binding.phoneEditText.setText(cachePhone)
        // 缓存的手机号
        AppLog.log(LogCategory.login, "PhoneLogin-->cachePhone:$cachePhone")
        // 延迟发起一键登录认证，未完成时弹出键盘
        binding.root.postDelayed({
            // Posted on the root view's queue to run 300 ms after initData, not immediately.
            autoFocusField(cachePhone)
        }, 300)
       phoneVm.setupProtocolText(binding)
    }

    // 点击根布局收起软键盘
    private val onRootClick = { view: android.view.View -> KeyboardUtil.hideKeyboard(view) }

    // 是否同意协议
    private val onAgreeChanged: (android.widget.CompoundButton, Boolean) -> Unit = { btn, checked ->

        if (binding.agreeCheckBox.isPressed && checked) {
            // isPressed limits this event to a tick the user made by hand, excluding changes made
            // in code. The report on the next line fires for every change either way.
            DebugConfig.logEvent("phonepage_bottompermission_click")
        }
        Analytics.report(12, content = checked.toString())
    }

    // 获取验证码
    private val onSendCodeClick: (android.view.View) -> Unit = { view ->
        Analytics.report(10)
        AppLog.log(LogCategory.login, "PhoneLogin-->verificationcode_click")
        DebugConfig.logEvent("phonepage_verificationcode_click")
        val phone = binding.phoneEditText.text?.toString()
        if (phone.isNullOrBlank()) {
            // A blank number stops here, and sendCode is never called.
            AppToast.show("请输入手机号")
        } else {
            phoneVm.sendCode(phone)
        }
    }

    // 登录
    private val onLoginClick: (android.view.View) -> Unit = { view ->
        Analytics.report(11)
        AppLog.log(LogCategory.login, "PhoneLogin-->login_click")
        DebugConfig.logEvent("phonepage_login_click")
        val phone = binding.phoneEditText.text?.toString()
        val code = binding.passwordEditText.text?.toString()
        if (binding.agreeCheckBox.isChecked) {
            // Null field texts are passed as empty strings.
            phoneVm.loginByPhone(phone ?: "", code ?: "")
        } else {
            AppToast.show(getString(R.string.login_agree_protocol_tip))
            Analytics.report(13)
            DebugConfig.logEvent("phonepage_permission_exposure")
        }
    }

    override fun initListener() {
        binding.root.setOnClickListener(onRootClick)
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: android.text.Editable?) {
                // phoneTextChanged ignores its argument and measures the field itself. The login
                // button is enabled only at exactly 6 characters: at 5 it stays disabled; at 6 it
                // is enabled and the keyboard hides; at 7 it is disabled again.
                phoneTextChanged(s)
            }
        })
        binding.agreeCheckBox.setOnCheckedChangeListener(onAgreeChanged)

        ViewClickUtil.setSingleClickListener(binding.codeCountDownText, onClickListener = onSendCodeClick)
        ViewClickUtil.setSingleClickListener(binding.toggleCheckedText, onClickListener = onLoginClick)

        phoneVm.sendCodeResult.observeSingle(this) {
            onSuccess {
                AppToast.show("验证码已发送")
                // The countdown length comes from the countDown field of the successful result,
                // not from a fixed value.
                binding.codeCountDownText.startCountdown(it.countDown)
                KeyboardUtil.showKeyboard(binding.passwordEditText)
            }
        }

        phoneVm.loginResult.observeSingle(this) {
            onSuccess {
                LoginManager.login(this@PhoneLoginActivity, it)
                SpUtil.putInt("LOGIN_MODE_KEY", 3)
                // The number is saved as it reads in the field when the result arrives; initData
                // and onRestart read this value back.
                SpUtil.putString(phoneVm.loginPhoneKey,
                    binding.phoneEditText.text?.toString())
            }
        }
        // Each observeForever call here has a matching removeObserver in onDestroy.
        aliVm.loginResult.observeForever(aliLoginObserver)
        thirdVm.loginResult.observeForever(thirdLoginObserver)
    }

    private val thirdLoginObserver = Observer<ApiResponse<LoginResponse>> { resp ->
        if (resp.isSuccess) {
            val loginResp = resp.data
            if (loginResp != null) {
                SpUtil.putInt("LOGIN_MODE_KEY", 3)
                // Third-party logins are tagged with loginType 2 but store the same mode 3. This
                // observer releases the auth helper after every successful login, whereas the
                // one-tap observer releases it only when the user is punished.
                loginResp.loginType = 2
                LoginManager.login(this@PhoneLoginActivity, loginResp)
                aliVm.releaseAuthHelper()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DebugConfig.logEvent("phonepage_exposure")
    }

    override fun onDestroy() {
        super.onDestroy()
        thirdVm.loginResult.removeObserver(thirdLoginObserver)
        aliVm.loginResult.removeObserver(aliLoginObserver)
        aliVm.releaseAuthHelper()
        // Resets the countdown view when the screen is destroyed.
        binding.codeCountDownText.reset()
    }

    override fun onRestart() {
        super.onRestart()
        // 从其他页面返回时自动弹出键盘
        val cachePhone = SpUtil.getString(phoneVm.loginPhoneKey, "")
        if (cachePhone.isNullOrBlank()) {
            KeyboardUtil.showKeyboard(binding.phoneEditText)
        } else {
            KeyboardUtil.showKeyboard(binding.passwordEditText)
        }
    }
}
