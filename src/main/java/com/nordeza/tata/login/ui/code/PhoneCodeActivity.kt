/*
 * Shows a code-entry screen for the phone number passed in the intent and sends the entered code
 * to login, phone binding or plain verification, depending on the site extra. initView binds the
 * view model, focuses the first box, starts the resend countdown and sets the texts. initListener
 * wires the last box's done callback and observes three view-model state streams. Each success
 * handler branches on the same site value: login results save the token and route the user on, and
 * bind results update the stored phone, broadcast BIND_PHONE_SUCCESS and close the page.
 */
package com.nordeza.tata.login.ui.code

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import phonecode.PhoneCodeViewModel
import resources.R
import router.RouteNavigator
import app.util.KeyboardUtil
import app.viewscope.OnSingleClickListener
import app.user.DialogHelper
import app.user.LoginManager
import app.user.UserManager
import app.viewscope.getResString
import util.toPhoneWithBlank
import app.ui.binding.PhoneCodeInputBinding

@Route(path = "/login/phoneCode")
class PhoneCodeActivity : BaseActivity<PhoneCodeInputBinding>() {
    val viewModel: PhoneCodeViewModel by viewModels()
    /**
     * A missing extra gives an empty phone, which is still shown in the sent-to text and passed to
     * every view-model call.
     */
    val phone: String by lazy { intent.getStringExtra("INFO_KEY") ?: "" }
    /**
     * Defaults to 0 when absent, which falls into the else branches: verifyCode on done and code
     * type 2 on resend.
     */
    val site: Int by lazy { intent.getIntExtra("SITE_KEY", 0) }
    /**
     * Used only for the first countdown; after a resend, the value returned in codeState is used
     * instead.
     */
    val countDown: Int by lazy {
        intent.getIntExtra(
            "COUNT_DOWN_KEY",
            60
        )
    }

    override fun createBinding() = PhoneCodeInputBinding.inflate(layoutInflater)

    override fun initView() {
        // One single-click listener serves all four views and picks the action by view id.
        setClickListeners(clickListener, binding.rootLayout, binding.iconImage, binding.hintText, binding.countDownText)

        viewModel.bind(binding)
        KeyboardUtil.showKeyboard(binding.codeView1)
        binding.errorText.text = "${getResString(R.string.phone_code_sent_to)} ${phone.toPhoneWithBlank()}"
        binding.countDownText.startCountdown(countDown)
        updateHint()
    }

    override fun initListener() {
        // For example, site 2 logs in, site 14 binds, and site 8 goes to verifyCode(code, 8).
        binding.codeView6.onDone = { code ->
            when (site) {
                1, 2 -> viewModel.loginWithCode(phone, code)
                3, 14 -> viewModel.bindPhone(phone, code)
                else -> viewModel.verifyCode(code, site)
            }
        }
        viewModel.codeState.observeSingle(this) {
            // Restarts the countdown with the server's value once a resend succeeds.
            onSuccess { binding.countDownText.startCountdown(it.countDown) }
        }
        viewModel.loginState.observeSingle(this) {
            onSuccess { info ->
                LoginManager.saveToken(info.token ?: "")
                when (site) {
                    1, 2 -> if (info.isPunished == 0) {
                        // New users are sent to the info page and this page closed; other
                        // unpunished users are logged in as the phone login page does.
                        if (info.isNew) {
                            RouteNavigator.navigateWithData("/login/info", info)
                            finish()
                        } else {
                            LoginManager.login(this@PhoneCodeActivity, info)
                        }
                    } else {
                        // The page stays open behind the punishment dialog.
                        DialogHelper.showPunishDialog(this@PhoneCodeActivity, info.punishData)
                    }
                }
            }
        }
        viewModel.bindState.observeSingle(this) {
            onSuccess {
                if (site == 14) {
                    // Site 14 still runs the shared steps below, so this page closes after opening
                    // the real-name page.
                    RouteNavigator.navigate("/user/realName")
                }
                // Site 8 proved the phone for the login password, which is set with the same code.
                if (site == 8) {
                    RouteNavigator.navigateWithText("/mine/setPassword", binding.codeView6.getCode())
                }
                // If no user info is loaded, the assignment is skipped, but saveUserInfo still
                // runs.
                UserManager.instance.getUserInfo()?.phone = phone
                UserManager.instance.saveUserInfo()
                LiveEventBus.get<Boolean>("BIND_PHONE_SUCCESS").post(true)
                finish()
            }
        }
    }

    override fun initData() {
    }

    val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            when (view?.id) {
                R.id.iconImage -> finish()
                R.id.rootLl -> KeyboardUtil.hideKeyboard(view)
                R.id.hintText -> {
                    // The config block must return the postcard it was given. CLEAR_TOP closes any
                    // activities above an existing cover page in the task.
                    RouteNavigator.navigateWithConfig("/login/loginCover") {
                        it.withInt("SITE_KEY", 7)
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        it
                    }
                }
                R.id.countDownText -> {
                    // The code type sent to the server depends on the page's site
                    when (site) {
                        1, 2 -> viewModel.sendLoginCode(phone)
                        8 -> viewModel.sendCode(3, phone)
                        9 -> viewModel.sendCode(4, phone)
                        10 -> viewModel.sendCode(6, phone)
                        else -> viewModel.sendCode(2, phone)
                    }
                }
            }
        }
    }

    /**
     * Only site 1 shows the hint link, and only site 2 uses the alternate title. For other sites,
     * the hint keeps its layout visibility.
     */
    fun updateHint() {
        when (site) {
            1 -> {
                binding.submitText.text = getResString(R.string.phone_code_title)
                binding.hintText.visibility = View.VISIBLE
            }
            2 -> {
                binding.submitText.text = getResString(R.string.phone_code_title_alternate)
            }
            else -> {
                binding.submitText.text = getResString(R.string.phone_code_title)
            }
        }
    }

    override fun onDestroy() {
        KeyboardUtil.hideKeyboard(binding.root)
        super.onDestroy()
    }

}
