/*
 * Ties three switches to the hide-location, hide-nobility-level and hide-visitor settings, which
 * are stored as 0/1 integers. When the view model's permission-set result succeeds, the switch
 * states are filled from it. A user toggle passes onItemSelect a lambda that sets the matching
 * flag. If an update fails with the VIP-setting error code, the VIP purchase dialog opens.
 */
package com.nordeza.tata.mine.ui.permissionset.view

import ui.binding.SwitchSettingsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.common.http.entity.HttpError

@Route(path = "/private/setting")
class PrivateSetActivity : BasePermissionActivity<SwitchSettingsBinding>() {

    // Result of the last VIP purchase dialog; once true the dialog is not offered again
    private var showVipDialog = false

    override fun createBinding(): SwitchSettingsBinding {
        return SwitchSettingsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Only user-initiated changes are submitted, not programmatic setChecked calls
        binding.switchPrimary.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // Checked becomes 1 and unchecked becomes 0, the same integer form the loaded
                // settings use.
                onItemSelect { isHideLocation = if (isChecked) 1 else 0 }
            }
        }
        binding.switchSecondary.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                onItemSelect { isHideNobilityLevel = if (isChecked) 1 else 0 }
            }
        }
        binding.switchTertiary.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                onItemSelect { isHideVisitor = if (isChecked) 1 else 0 }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        permissionViewModel.getPermissionSetResult().observeState(this) {
            onSuccess {
                // Any nonzero value counts as hidden, so 1 gives a checked switch and 0 an
                // unchecked one.
                binding.switchPrimary.isChecked = it.isHideLocation != 0
                binding.switchSecondary.isChecked = it.isHideNobilityLevel != 0
                binding.switchTertiary.isChecked = it.isHideVisitor != 0
            }
        }
        permissionViewModel.getUpdateResult().observeState(this) {
            // Only the VIP-setting error code is handled here; any other failure code is ignored.
            onFailed { code, _ ->
                // The setting requires VIP membership
                if (code == HttpError.VIP_SETTING_ERROR.code) {
                    if (showVipDialog) {
                        return@onFailed
                    }
                    BuyVipDialog.show(this@PrivateSetActivity) { showVipDialog = it }
                }
            }
        }
    }
}
