/*
 * Collects a new password and its confirmation, then submits it through PasswordViewModel together
 * with the code passed in the launching intent. The submit control is enabled only when both
 * fields hold 8 to 16 characters. Edits to the confirmation field re-check that rule and hide any
 * earlier hint. A throttled click checks that the two fields match, then checks PasswordRules, and
 * shows a localized hint for the first failure. The activity closes itself when the view model's
 * state reports success.
 */
package com.nordeza.tata.mine.ui.password.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import resource.R
import password.PasswordViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.KeyboardUtil
import util.PasswordRules
import app.viewscope.DimenUtils
import app.viewscope.onThrottleClick
import com.nordeza.tata.common.base.BaseActivity
import ui.binding.PasswordFormBinding

@Route(path = "/mine/setPassword")
class PasswordSetActivity : BaseActivity<PasswordFormBinding>() {

    val viewModel: PasswordViewModel by viewModels()

    /**
     * Read lazily from the launch intent under "INFO_KEY". A missing extra becomes an empty
     * string, which is still passed to submitPassword.
     */
    val code: String by lazy { intent.getStringExtra("INFO_KEY") ?: "" }

    override fun createBinding(): PasswordFormBinding {
        return PasswordFormBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        // Tapping the root layout only hides the soft keyboard; it does not leave the screen.
        binding.root.setOnClickListener {
            onBackClick(it)
        }

        // Only the success branch is handled here, so any other state leaves the screen open.
        viewModel.state.observeState(this) {
            onSuccess {
                finish()
            }
        }

        binding.confirmInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no-op
            }

            // Only edits in the confirmation field re-evaluate the submit control. For example, 8
            // characters here and 7 in the password field keep it disabled until the confirmation
            // field changes again.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val password = it.toString()
                    val confirmLength = binding.passwordInput.text?.length ?: 0
                    binding.agreeCheck.isEnabled =
                        password.length in 8..16 && confirmLength in 8..16
                }
                // This runs even when s is null, so any mismatch or format hint disappears as soon
                // as the user edits again.
                binding.hintText.visibility = View.GONE
            }
        })

        binding.agreeCheck.onThrottleClick {
            onSubmitClick(it)
        }
    }

    private fun onBackClick(view: View) {
        KeyboardUtil.hideKeyboard(view)
    }

    private fun onSubmitClick(view: View) {
        val password = binding.passwordInput.text?.toString().orEmpty()
        val confirm = binding.confirmInput.text?.toString().orEmpty()
        // Order matters: a mismatch is reported first, so the format hint only appears once both
        // fields agree.
        when {
            confirm != password -> {
                binding.hintText.text = DimenUtils.getString(this, R.string.password_not_same)
                binding.hintText.visibility = View.VISIBLE
            }

            !PasswordRules.validate(password) -> {
                binding.hintText.text = DimenUtils.getString(this, R.string.password_format_error)
                binding.hintText.visibility = View.VISIBLE
            }

            else -> {
                // Completion comes back through the state observed in initListener, which finishes
                // the activity.
                viewModel.submitPassword(password, code)
            }
        }
    }
}
