/*
 * Wires each settings row to its route. The second row starts the phone-code check through
 * PhoneManager with this activity's lifecycleScope. The title view asks CancelAccountViewModel to
 * log out, and any logoutResult value, success or failure, logs out and disconnects.
 */
package com.nordeza.tata.mine.ui.setting.view

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.SettingsBinding
import app.config.R
import app.user.LoginManager
import app.user.PhoneManager
import app.viewscope.click
import cancelaccount.CancelAccountViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import router.RouteNavigator

/**
 * The mine tab's settings: the pages nothing else opens (accounts, login password, teen mode,
 * privacy, about) and logout.
 */
@Route(path = "/mine/setting")
class SettingActivity : BaseActivity<SettingsBinding>() {
    /**
     * This screen uses the view model only for logout.
     */
    private val viewModel: CancelAccountViewModel by viewModels()

    override fun createBinding() = SettingsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle(getString(R.string.setting_title))
        // The back click is set in initView, with the title, rather than in initListener.
        binding.titleBar.setIvBackClick { finish() }
    }

    override fun initListener() {
        binding.firstItem.click { RouteNavigator.navigate("/mine/bindAccount") }
        // lifecycleScope ties the code request to this screen, so it is cancelled when the
        // activity is destroyed.
        binding.secondItem.click { PhoneManager.instance.sendCodeWithCheck(this, lifecycleScope) }
        binding.thirdItem.click { RouteNavigator.navigate("/mine/teenagerMode") }
        binding.fourthItem.click { RouteNavigator.navigate("/private/setting") }
        binding.fifthItem.click { RouteNavigator.navigate("/mine/about") }
        // The title view, not a row, is the logout control.
        binding.titleView.click { viewModel.logout() }
        // The session ends here whatever the server answered.
        viewModel.logoutResult.observe(this) { LoginManager.logoutAndDisconnect() }
    }
}
