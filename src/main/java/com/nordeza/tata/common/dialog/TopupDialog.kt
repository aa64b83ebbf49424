/*
 * Shows a centred top-up prompt whose contents depend on the current user from UserManager.
 * onCreate binds the layout and picks what to show: the task entry's visibility and label and the
 * first-recharge banner. It also sizes the content and wires three click handlers. Each handler
 * dismisses first; the task entry then opens recharge for the current uid, and the top-up button
 * opens the wallet route carrying fromPage. The companion show() builds the popup without a shadow
 * background.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding2.TopupDialogBinding
import app.config.R
import app.config.UserInfoHolder
import com.lxj.xpopup.XPopup
import router.RouteNavigator
import app.user.ActivityStack
import app.user.AppNavigator
import app.user.UserManager
import app.util.ScreenUtil
import app.viewscope.DimenUtils
import app.viewscope.click
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.lxj.xpopup.core.CenterPopupView

/**
 * fromPage is passed to the top-up route under the key INFO_KEY.
 */
class TopupDialog(
    context: Context,
    var fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.topup_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = TopupDialogBinding.bind(popupImplView)
        // The task entry is hidden only when the user is a teen or new user and a video or audio
        // chat activity is current.
        if (UserManager.instance.isTeenFlag() || UserManager.instance.isNewUser()) {
            if (ActivityStack.instance.isVideoChatActivity || ActivityStack.instance.isAudioChatActivity) {
                binding.taskTv.isGone = true
            }
        }
        if (!UserManager.instance.isMale()) {
            // The label is still set here even if the entry was hidden above.
            binding.taskTv.text = "免费赚金币"
        }
        binding.firstTopupIv.run {
            // When user info is null the comparison is false, so the banner stays hidden.
            isVisible = UserManager.instance.getUserInfo()?.isFirstTopup() == true
            loadImage(UserManager.instance.getUserInfo()?.firstRechargeBanner)
        }
        binding.taskTv.click(listener = ::onRechargeClick)

        // Content width is 72% of the screen, truncated: a 1080 px screen gives 777.6, stored as
        // 777.
        binding.contentLayout.layoutParams.width = (ScreenUtil.getScreenWidth(context) * 0.72f).toInt()
        binding.topupTv.click(listener = ::onTopupClick)

        binding.closeIv.click(listener = ::onCloseClick)
    }

    private fun onRechargeClick(v: View) {
        dismiss()
        AppNavigator.openRecharge(UserManager.instance.getUid())
    }

    private fun onTopupClick(v: View) {
        dismiss()
        RouteNavigator.navigateWith("/wallet/topup") {
            withString("INFO_KEY", fromPage)
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun getPopupWidth(): Int {
        // The popup's own width comes from DimenUtils, separately from the content width set
        // above.
        return DimenUtils.popupWidth(context)
    }

    companion object {
        fun show(
            context: Context,
            fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage
        ) {
            val dialog = TopupDialog(context, fromPage)
            XPopup.Builder(context).hasShadowBg(false).asCustom(dialog).show()
        }
    }
}
