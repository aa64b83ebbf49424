/*
 * Shows a bottom popup that offers a voice call, a video call or both to the user in bean, with a
 * button only for each call type that user has enabled. The companion show refuses with a toast
 * when neither type is enabled, so onCreate can count on at least one visible button. A page
 * setting can add prices and a color to the labels for a set number of seconds. Tapping a call
 * button starts the call through CallHelper and then dismisses the popup.
 */
package com.nordeza.tata.home.ui.detail

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import binding.CallDialogBinding
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.TTCallSourceType
import com.nordeza.tata.common.net.entity.UserDetailBean
import com.nordeza.tata.common.util.AppToast
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.user.AppRouter
import app.user.CallHelper
import app.user.CommonConfigManager
import res.R
import app.viewscope.onClick

class CallDialog(
    val activity: FragmentActivity,
    val bean: UserDetailBean,
) : BottomPopupView(activity) {

    companion object{
        fun show(activity: FragmentActivity, bean: UserDetailBean) {
            // With both flags false no button would be visible, so a toast is shown in place of
            // the popup.
            if (!bean.isVideoCall() && !bean.isAudioCall()) {
                AppToast.show("对方暂时不方便接听")
                return
            }

            XPopup.Builder(activity)
                .asCustom(CallDialog(activity,bean))
                .show()
        }
    }


    override fun onCreate() {
        super.onCreate()

        val binding = CallDialogBinding.bind(popupImplView)

        binding.voiceCall.visibility = if (bean.isAudioCall()) View.VISIBLE else View.GONE
        binding.videoCall.visibility = if (bean.isVideoCall()) View.VISIBLE else View.GONE

        val detailCountDownSetting = CommonConfigManager.findPageSetting(
            "dialog_match_detail_confirm"
        )

        // A positive duration from the page setting turns on priced, colored labels; zero or less
        // keeps the plain labels set in the else branch.
        if(detailCountDownSetting.duration > 0){
            // The price is appended in parentheses only when it is non-blank, so a null or empty
            // price leaves the bare label.
            binding.voiceCall.text = "语音通话"+(if(!bean.voiceCallPrice.isNullOrBlank()) "(${bean.voiceCallPrice})" else "")
            binding.videoCall.text = "视频通话"+(if(!bean.videoCallPrice.isNullOrBlank()) "(${bean.videoCallPrice})" else "")

            val color = Color.parseColor(detailCountDownSetting.styleColor)
            binding.voiceCall.setTextColor(color)
            binding.videoCall.setTextColor(color)

            // A duration of 3600 seconds or more never schedules the reset, so the prices stay
            // while the popup is open; a duration of 30 resets the labels after 30000 ms.
            if(detailCountDownSetting.duration < 3600){
                // Drop the prices from the labels once the configured duration has passed
                lifecycleScope.launch {
                    delay(detailCountDownSetting.duration * 1000L)

                    binding.voiceCall.text = "语音通话"
                    binding.videoCall.text = "视频通话"
                }
            }
        }else{
            binding.voiceCall.text = "语音通话"
            binding.videoCall.text = "视频通话"
        }

        binding.cancel.onClick(false, ::onCancelClick)

        binding.help.onClick(false, ::onHelpClick)

        binding.voiceCall.onClick(false, ::onVoiceClick)

        binding.videoCall.onClick(false, ::onVideoClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * This only requests media permissions, and the popup stays open.
     */
    private fun onHelpClick(view: View) {
        AppRouter.requestMediaPermissions()
    }

    private fun onVoiceClick(view: View) {
        placeCall(false)

        dismiss()
    }

    private fun onVideoClick(view: View) {
        placeCall(true)

        dismiss()
    }

    /**
     * isAdd is passed on as frontPage, and the dialog's own buttons use the default true; the
     * source type and page type are fixed for this dialog.
     */
    fun placeCall(video: Boolean, isAdd: Boolean = true) {
        CallHelper.instance.startCall(
            activity,
            video,
            bean.uid,
            bean.nickname,
            bean.avatar,
            TTCallSourceType.profileView,
            frontPage = isAdd,
            pageType = BuyDiamondDialogFrontPage.USER_DETAIL_GO.frontPage
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.call_dialog
    }
}
