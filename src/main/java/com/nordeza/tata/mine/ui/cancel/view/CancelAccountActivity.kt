/*
 * Gates account cancellation on the server's notice. The button starts disabled, initData calls
 * loadCancelNotice, and only a successful notice result enables the button. A tap calls
 * cancelAccount, and only its success logs out and disconnects. A failed notice leaves the button
 * disabled.
 */
package com.nordeza.tata.mine.ui.cancel.view

import androidx.activity.viewModels
import app.binding.ButtonBarBinding
import app.user.LoginManager
import app.viewscope.click
import cancelaccount.CancelAccountViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity

/**
 * Cancelling the account: the server's notice must allow it before the button does; a cancelled
 * account is logged out.
 */
@Route(path = "/cancel/account")
class CancelAccountActivity : BaseActivity<ButtonBarBinding>() {
    private val viewModel: CancelAccountViewModel by viewModels()

    override fun createBinding() = ButtonBarBinding.inflate(layoutInflater)

    override fun initView() {
        // Disabled until the notice has loaded, so cancelAccount cannot be asked for before then.
        binding.button.isEnabled = false
    }

    override fun initData() {
        viewModel.loadCancelNotice()
    }

    override fun initListener() {
        binding.button.click { viewModel.cancelAccount() }
        viewModel.cancelNoticeResult.observeState(this) {
            onSuccess { binding.button.isEnabled = true }
        }
        viewModel.cancelResult.observeState(this) {
            // On any result other than success the user stays logged in.
            onSuccess { LoginManager.logoutAndDisconnect() }
        }
    }
}
