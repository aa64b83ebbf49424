/*
 * Shows the full-width user agreement popup on first launch and runs the agree callback, either
 * right away when the protocol was already accepted or when the user taps agree. The text has
 * tappable links to the user agreement and privacy policy. The popup ignores back presses and
 * outside touches, so only the refuse and agree buttons close it. Refusing finishes every
 * activity, and a companion flag shows whether the popup is currently open.
 */
package com.nordeza.tata.login.ui.cover

import android.content.Context
import app.config.LoginStateManager
import app.ui.binding.UserProtocolDialogBinding
import app.user.ActivityStack
import app.user.AppNavigator
import app.viewscope.ClickableSpanItem
import app.viewscope.getColor
import app.viewscope.getScreenWidth
import app.viewscope.getStringRes
import app.viewscope.setDebouncedClick
import com.nordeza.tata.common.extension.setClickableSpans
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import analytics.Analytics
import res.R

class UserProtocolDialog(
    context: Context,
    val onAgree: () -> Unit
) : CenterPopupView(context) {

    companion object {
        /**
         * Set true when the popup is shown and reset in onDismiss, so it is true only while the
         * popup is open.
         */
        var userAgreeFlag = false

        fun show(context: Context, onAgree: () -> Unit): Boolean {
            val isFresh = LoginStateManager.isAgreeProtocol.not()
            if (isFresh) {
                userAgreeFlag = true
                XPopup.Builder(context)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(UserProtocolDialog(context, onAgree))
                    .show()
            } else {
                onAgree()
            }
            // Returns true only when the popup was shown; false means onAgree has already run.
            return isFresh
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_user_protocol

    override fun getMaxWidth(): Int = getScreenWidth(context)

    override fun onCreate() {
        super.onCreate()
        // The popup view is only bound after super.onCreate has inflated the layout from
        // getImplLayoutId.
        val binding = UserProtocolDialogBinding.bind(getPopupImplView())
        bindContent(binding)
    }

    override fun onDismiss() {
        super.onDismiss()
        userAgreeFlag = false
    }

    fun bindContent(binding: UserProtocolDialogBinding) {
        val tv = binding.contentTv
        tv.setClickableSpans(
            getStringRes(this.context, R.string.user_protocol_content),
            true,
            ClickableSpanItem(
                getColor(this.context, R.color.protocol_link),
                getStringRes(this.context, R.string.user_agreement)
            ) {
                AppNavigator.openUserAgreement()
            },
            ClickableSpanItem(
                getColor(this.context, R.color.protocol_link),
                getStringRes(this.context, R.string.privacy_policy)
            ) {
                AppNavigator.openPrivacyPolicy()
            }
        )

        binding.refuseB.setDebouncedClick {
            dismiss()
            // Refusing ends the app's activity stack rather than just closing the popup.
            ActivityStack.instance.finishAllSafely()
        }

        binding.agreeB.setDebouncedClick {

            Analytics.report(31)
            // onAgree runs before dismiss, so the caller's setup starts while userAgreeFlag is
            // still true.
            onAgree()
            dismiss()
        }
    }
}
