/*
 * Shows the message permission settings: four rows that open system settings pages, a help link,
 * and a push switch tied to the setting loaded by the view model. initView wires the clicks and
 * the switch, then prompts for the feature permission and the overlay permission. initListener
 * copies the loaded value into the switch. onResume refreshes the two status rows each time the
 * screen returns, so changes made in system settings show up.
 */
package com.nordeza.tata.mine.ui.permissionset.view

import android.provider.Settings
import android.view.View
import resource.R
import com.alibaba.android.arouter.facade.annotation.Route
import app.user.AppNavigator
import app.user.DialogHelper
import app.util.FeatureCheck
import app.util.SystemSettingsRouter
import app.viewscope.DimenUtils
import app.viewscope.LinkSpan
import com.nordeza.tata.common.extension.setLinkText
import ui.binding.SettingsItemsBinding

@Route(path = "/permission/setting/")
class MsgPermissionSetActivity : BasePermissionActivity<SettingsItemsBinding>() {

    override fun createBinding(): SettingsItemsBinding {
        return SettingsItemsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The activity itself is the listener, so every row is routed through onClick below.
        setClickListeners(
            this,
            binding.accountItem,
            binding.phoneItem,
            binding.passwordItem,
            binding.privacyItem
        )
        // Tapping the linked span opens the user agreement through AppNavigator.
        binding.versionText.setLinkText(
            DimenUtils.getString(this, R.string.permission_help_tip),
            false,
            LinkSpan(
                DimenUtils.getColor(this, R.color.help_link_color),
                "《帮助说明》"
            ) { AppNavigator.openUserAgreement() }
        )
        binding.pushSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                onItemSelect { isEnableFateRecommend = if (isChecked) 1 else 0 }
            }
        }
        val isEnabled = FeatureCheck.isFeatureEnabled(this)
        val transRes = Settings.canDrawOverlays(this)
        // When both permissions are missing, the overlay hint is shown only from the permission
        // dialog's callback. When only the overlay permission is missing, the hint is shown at
        // once.
        if (!isEnabled) {
            DialogHelper.showPermissionDialog(this) {
                if (!transRes) {
                    DialogHelper.showOverlayHint(this)
                }
            }
        } else if (!transRes) {
            DialogHelper.showOverlayHint(this)
        }

    }

    override fun initListener() {
        permissionViewModel.getPermissionSetResult().observeState(this) {
            onSuccess {
                // Any nonzero value counts as on. Setting isChecked here sends no update, because
                // the listener ignores changes that are not pressed.
                binding.pushSwitch.isChecked = it.isEnableFateRecommend != 0
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // privacyItem opens notification settings and passwordItem opens the floating window
        // settings. accountItem, phoneItem and any other view fall through to the general app
        // settings page.
        when (v) {
            binding.privacyItem -> SystemSettingsRouter.openNotificationSetting(this)
            binding.passwordItem -> SystemSettingsRouter.openFloatWindowSetting(this)
            else -> SystemSettingsRouter.openAppSetting(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // 检查权限和悬浮窗权限状态
        val isEnabled = FeatureCheck.isFeatureEnabled(this)
        val transRes = Settings.canDrawOverlays(this)
        // Once the permission is granted, the row is disabled so taps no longer reach onClick. The
        // else branch only updates the text.
        if (isEnabled) {
            binding.privacyItem.setRightType(2)
            binding.privacyItem.isEnabled = false
            binding.privacyItem.setContent("已开启")
        } else {
            binding.privacyItem.setContent("未开启")
        }
        if (transRes) {
            binding.passwordItem.setRightType(2)
            binding.passwordItem.isEnabled = false
            binding.passwordItem.setContent("已开启")
        } else {
            binding.passwordItem.setContent("未开启")
        }
    }
}
