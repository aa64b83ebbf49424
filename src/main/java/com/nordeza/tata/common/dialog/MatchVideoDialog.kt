/*
 * Shows a centred popup for an incoming match, filling its views from the MatchSocketBean and
 * wiring three buttons. The fetch button passes bean.fastMatchLogId to repository.matchDialogClose
 * and dismisses at once. Both call buttons go through UserManager.runIfAllowed, then call
 * permissions, then CallViewModel.checkVideoCall, and dismiss only in that last callback. onCreate
 * binds every view first and applies the price style last.
 */
package com.nordeza.tata.common.dialog

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.nordeza.tata.common.extension.bindText
import com.nordeza.tata.common.extension.setCornerRadius
import com.nordeza.tata.common.extension.show
import com.nordeza.tata.common.net.entity.MatchSocketBean
import com.lxj.xpopup.core.CenterPopupView
import app.config.R
import databinding.BaseMessageHolder
import app.viewscope.DimenUtils
import app.viewscope.clickListener
import app.viewscope.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.user.CallViewModel
import app.user.CommonConfigManager
import app.user.MatchCallManager
import app.user.MatchRepo
import app.user.UserManager

class MatchVideoDialog(val activity: FragmentActivity, val bean: MatchSocketBean) :
    CenterPopupView(activity) {
    /**
     * Created on first use, and only onFetchClick touches it.
     */
    val repository by lazy {
        MatchRepo()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_video
    }

    /**
     * The popup may grow to the full screen width.
     */
    override fun getMaxWidth(): Int {
        return DimenUtils.getScreenWidth(context)
    }

    private fun onFetchClick(view: View) {
        // The request runs in the activity's lifecycleScope, so dismiss() on the next line does
        // not wait for it.
        activity.lifecycleScope.launch({ repository.matchDialogClose(bean.fastMatchLogId) }, {})
        dismiss()
    }

    private fun onCallClick(view: View) {
        UserManager.instance.runIfAllowed {
            MatchCallManager.requestCallPermissions(activity) {
                // Same flow as onCallPriceClick, except that getCallBean receives false instead of
                // its default argument.
                CallViewModel(activity, bean.getCallBean(false))
                    .checkVideoCall {
                      dismiss()
                    }
            }
        }
    }

    private fun onCallPriceClick(view: View) {
        UserManager.instance.runIfAllowed {
            MatchCallManager.requestCallPermissions(activity) {
                CallViewModel(activity, bean.getCallBean())
                    .checkVideoCall {
                        dismiss()
                    }
            }
        }
    }


    /**
     * 设置matchdialog价格样式
     */
    private fun BaseMessageHolder.setCallingPriceStyle(){
        // The restyle applies only when the layout shows priceTv. The page setting's duration is
        // in seconds: 30 hides the price after 30,000 ms, 3600 or more keeps it visible, and 0 or
        // less hides it at once.
        if (priceTv.visibility == View.VISIBLE){
            CommonConfigManager.findPageSetting("dialog_audio_match_request").apply {
                if (this.duration > 0){
                    priceTv.visibility = View.VISIBLE
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    priceTv.setTextColor(Color.parseColor(styleColor))

                    if (duration < 3600){
                        lifecycleScope.launch {
                            delay(duration * 1000L)
                            priceTv.visibility = View.INVISIBLE
                        }
                    }
                }
                else{
                    priceTv.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val binding = BaseMessageHolder.bind(popupImplView)
        binding.container.setCornerRadius(DimenUtils.dp2px(16))
        binding.btnFetch.setOnClickListener(::onFetchClick)
        binding.btnCall.clickListener { onCallClick(it) }
        binding.btnCallPrice.clickListener { onCallPriceClick(it) }
        binding.userCoverIv.show(bean.avatar)
        binding.nameTv.bindText(bean.nickname)
        binding.extInfoTv.text = bean.extInfo
        binding.priceTv.text = bean.price
        binding.cardTv.text = bean.cardTitle
        binding.cardTv.isVisible = bean.isShowCard
        // When the card is shown, both labels read the same text. Otherwise they differ.
        binding.callTypeTv.text = if (bean.isShowCard) "免费接听" else "私密接听"
        binding.callTypeTv2.text = if (bean.isShowCard) "免费接听" else "正常接听"

        if (bean.isRealPortrait) {
            binding.realPortraitIv.visibility = View.VISIBLE
        }
        // The video cover replaces the avatar loaded above with bgVideoImg.
        if (bean.isVideoCover) {
            bindVideoBackground(binding, bean)
        }

        // Runs last, so the price text and the layout's visibility are already in place.
        binding.setCallingPriceStyle()
    }

    fun bindVideoBackground(binding: BaseMessageHolder, bean: MatchSocketBean) {
        binding.userCoverIv.show(bean.bgVideoImg)
        // The cover image stays until the video reports it is prepared. onPrepared is set before
        // videoPath so that the callback is registered before loading starts.
        binding.videoView.onPrepared = {
            binding.userCoverIv.visibility = View.GONE
        }
        binding.videoView.videoPath = bean.bgVideo
    }
}
