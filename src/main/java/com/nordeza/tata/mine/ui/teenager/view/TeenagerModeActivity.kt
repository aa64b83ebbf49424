/*
 * Screen that shows whether teenager mode is on and toggles it through the password dialogs.
 * onStart sets the label, button text and icon from UserManager. A click on the button opens the
 * closing dialog when the mode is on and the opening dialog when it is off, but only shows a toast
 * for a new user while the mode is off. Each dialog callback updates the same three views and the
 * stored state. Back navigation is ignored while the mode is on.
 */
package com.nordeza.tata.mine.ui.teenager.view

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordeza.tata.common.base.BaseActivity
import com.nordeza.tata.common.util.AppToast
import ui.binding.CheckedItemBinding
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import mine.R
import app.user.UserManager

@Route(path = "/mine/teenagerMode")
class TeenagerModeActivity : BaseActivity<CheckedItemBinding>() {

    override fun createBinding(): CheckedItemBinding {
        return CheckedItemBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initData() {

    }

    private fun onConfirmClick(view: View) {
        // New users cannot turn the mode on, and this check comes first so they never reach the
        // password dialog.
        if (!UserManager.getInstance().isTeenStateOn() && UserManager.getInstance().isNewUser()) {
            AppToast.show(DimenUtils.getString(this, R.string.teenager_mode_unavailable))
        } else if (UserManager.getInstance().isTeenStateOn()) {
            CloseTeenagerDialog.show(this) {
                binding.label1.text = DimenUtils.getString(this, R.string.teenager_mode_off)
                binding.checkedText.text = DimenUtils.getString(this, R.string.teenager_mode_open)
                UserManager.getInstance().clearTeenState()
                binding.icon.isSelected = false
            }
        } else {
            OpenTeenagerDialog.show(this) {
                binding.label1.text = DimenUtils.getString(this, R.string.teenager_mode_on)
                binding.checkedText.text = DimenUtils.getString(this, R.string.teenager_mode_close)
                UserManager.getInstance().setTeenState()
                binding.icon.isSelected = true
            }
        }
    }

    override fun initListener() {
        ViewClickUtil.setOnClick(binding.checkedText) { onConfirmClick(it) }
    }

    override fun onBackPressed() {
        // While the mode is on, super is not called, so pressing back does nothing.
        if (!UserManager.getInstance().isTeenStateOn()) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the views match the stored state, including after returning from
        // another screen.
        if (UserManager.getInstance().isTeenStateOn()) {
            binding.label1.text = DimenUtils.getString(this, R.string.teenager_mode_on)
            binding.checkedText.text = DimenUtils.getString(this, R.string.teenager_mode_close)
            binding.icon.isSelected = true
        } else {
            binding.label1.text = DimenUtils.getString(this, R.string.teenager_mode_off)
            binding.checkedText.text = DimenUtils.getString(this, R.string.teenager_mode_open)
            binding.icon.isSelected = false
        }
    }

}
