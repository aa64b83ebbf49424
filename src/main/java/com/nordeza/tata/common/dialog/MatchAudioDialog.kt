/*
 * Centered popup that shows a matched user's avatar, nickname, info and price from the socket bean
 * and offers two actions. The fast-match button tells the repository the dialog closed, using the
 * bean's log id, then dismisses. The call button asks for audio permission and, in its callback,
 * starts an audio-call check before dismissing. The price label's colour and lifetime come from
 * the "dialog_audio_match_request" page setting.
 */
package com.nordeza.tata.common.dialog

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import binding.DialogMatchAudioBinding
import app.config.R
import app.user.CallViewModel
import app.user.CommonConfigManager
import app.user.MatchCallManager
import app.user.MatchRepo
import app.viewscope.DimenUtils
import app.viewscope.ViewClickUtil
import app.viewscope.launch
import com.nordeza.tata.common.extension.loadImage
import com.nordeza.tata.common.extension.setCornerRadius
import com.nordeza.tata.common.net.entity.MatchSocketBean
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MatchAudioDialog(val activity: FragmentActivity, val bean: MatchSocketBean) : CenterPopupView(activity) {

    val repository: MatchRepo by lazy { MatchRepo() }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogMatchAudioBinding.bind(popupImplView)
        binding.container.setCornerRadius(DimenUtils.dp(16))
        binding.fastMatchButton.setOnClickListener(this::onFastMatchClick)
        ViewClickUtil.setOnClick(binding.callButton, listener = this::onCallClick)
        binding.portraitIv.loadImage(bean.avatar)
        binding.nicknameTv.text = bean.nickname
        binding.extInfoTv.text = bean.extInfo
        binding.priceTv.text = bean.price
        // A null or blank subtitle keeps whatever text the layout defines.
        if (!bean.subTitle.isNullOrBlank()) {
            binding.subTitleTv.text = bean.subTitle
        }
        if (bean.isRealPortrait) {
            binding.realPortraitIv.visibility = View.VISIBLE
        }
        setCallingPriceStyle(binding)
    }

    private fun onFastMatchClick(view: View) {
        // Runs in the activity's scope rather than the popup's, so the request is not tied to this
        // popup being dismissed right after.
        activity.lifecycleScope.launch({
            repository.matchDialogClose(bean.fastMatchLogId)
        }, {})
        dismiss()
    }

    private fun onCallClick(view: View) {
        MatchCallManager.requestAudioPermission(activity) {
            // Dismissal happens only inside the permission callback, after the call check has
            // started.
            CallViewModel(activity, bean.getCallBean()).checkAudioCall()
            dismiss()
        }
    }

    private fun setCallingPriceStyle(binding: DialogMatchAudioBinding) {
        // A price label the layout doesn't show is left untouched.
        if (binding.priceTv.visibility != View.VISIBLE) {
            return
        }
        val setting = CommonConfigManager.findPageSetting("dialog_audio_match_request")
        // Duration is in seconds: 30 shows the label for 30000 ms, 3600 or more keeps it visible
        // with no timer, and 0 or less hides it at once.
        if (setting.duration > 0) {
            binding.priceTv.visibility = View.VISIBLE
            binding.priceTv.setTextColor(Color.parseColor(setting.styleColor))
            if (setting.duration < 60 * 60) {
                // Hide the price again once the configured duration (in seconds) has passed
                lifecycleScope.launch {
                    delay(setting.duration * 1000L)
                    binding.priceTv.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.priceTv.visibility = View.INVISIBLE
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_audio
    }

    override fun getMaxWidth(): Int {
        // Uses the full screen width as the popup's width limit.
        return DimenUtils.screenWidth(context)
    }
}
