package com.nordeza.tata.mine.ui.permissionset.view

import ui.binding.SwitchSettingsBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.dialog.BuyVipDialog
import com.nordeza.tata.common.http.entity.HttpError

@Route(path = "/private/setting")
class PrivateSetActivity : BasePermissionActivity<SwitchSettingsBinding2>() {

    // Result of the last VIP purchase dialog; once true the dialog is not offered again
    private var showVipDialog = false

    override fun createBinding(): SwitchSettingsBinding2 {
        return SwitchSettingsBinding2.inflate(layoutInflater)
    }

    override fun initView() {
        // Only user-initiated changes are submitted, not programmatic setChecked calls
        binding.switchHideLocation.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                // Stored as 1/0, matching the "!= 0" read when the state loads.
                onItemSelect { hideLocation = if (isChecked) 1 else 0 }
            }
        }
        binding.switchHideNobilityLevel.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                onItemSelect { hideNobilityLevel = if (isChecked) 1 else 0 }
            }
        }
        binding.switchHideVisitor.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                onItemSelect { hideVisitor = if (isChecked) 1 else 0 }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        viewModel.permissionInfoState.observeState(this) {
            onSuccess {
                // Setting isChecked here is not a press, so these updates are never sent back as
                // changes.
                binding.switchHideLocation.isChecked = it.isHideLocation != 0
                binding.switchHideNobilityLevel.isChecked = it.isHideNobilityLevel != 0
                binding.switchHideVisitor.isChecked = it.isHideVisitor != 0
            }
        }
        viewModel.updatePermissionState.observeState(this) {
            onFailed { code, _ ->
                // The setting requires VIP membership
                if (code == HttpError.VIP_SETTING_ERROR.code) {
                    // After the dialog has reported true, later VIP errors are ignored without any
                    // prompt.
                    if (showVipDialog) {
                        return@onFailed
                    }
                    // The dialog's result is kept, so a false result lets the next VIP error show
                    // it again.
                    BuyVipDialog.show(this@PrivateSetActivity) { showVipDialog = it }
                }
            }
        }
    }
}
