/*
 * Bottom sheet shown before placing a voice or video call to a friend. On creation it binds the
 * layout and requests the friend's info for bean.userId. When that succeeds, it fills the video
 * guide and the price, and uses the "dialog_match_list_confirm" page setting to decide whether and
 * how long the price stays shown. The call button only runs the call callback passed in; the
 * dialog does not dismiss itself. Launcher.show builds and shows it through XPopup.
 */
package com.nordeza.tata.home.ui.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.nordeza.tata.common.extension.setClickableSpan
import com.nordeza.tata.common.net.entity.HomeEntertainmentUser
import com.lxj.xpopup.core.BottomPopupView
import app.config.UserInfoHolder
import app.binding.FriendCallDialogBinding
import app.user.AppNavigator
import app.user.CommonConfigManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import app.home.vm.EntertainmentRepo
import res.R
import app.viewscope.launch

/**
 * 朋友聊天-拨打语音/视频
 */
class FriendCallDialog(context: Context, val bean: HomeEntertainmentUser, val call: () -> Unit) :
    BottomPopupView(context) {

    private val repo by lazy {
        EntertainmentRepo()
    }

    override fun onCreate() {
        super.onCreate()
        FriendCallDialogBinding.bind(popupImplView).apply {
            // The first lambda loads the user info and the second handles the outcome; a failed
            // request or missing info leaves the views as inflated.
            lifecycleScope.launch({ repo.getInfo(bean.userId) }, { handle ->
                if (handle.isSuccess) {
                    val info = handle.data?.info ?: return@launch
                    // The video guide is visible only when videoCardDesc has text.
                    tvVideGuide.isGone = info.videoCardDesc.isNullOrEmpty()
                    val setting =
                        CommonConfigManager.findPageSetting("dialog_match_list_confirm")
                    // A duration of zero or less hides the price at once; a positive one shows it
                    // in the configured style colour.
                    if (setting.duration > 0) {
                        tvPrice.text = info.price
                        tvPrice.setTextColor(Color.parseColor(setting.styleColor))
                        // Durations under 3600 seconds hide the price after that many seconds,
                        // e.g. 30 gives a 30000 ms delay; an hour or more keeps it shown for good.
                        if (setting.duration < 60 * 60) {
                            // 展示时长（秒）结束后隐藏价格
                            lifecycleScope.launch {
                                delay(setting.duration * 1000L)
                                tvPrice.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the price's space in the layout, so the
                        // surrounding views do not shift.
                        tvPrice.visibility = View.INVISIBLE
                    }
                }
            })
            btnCall.setOnClickListener {
                call()
            }
            tvTipTitle.setClickableSpan(
                "请阅读《防诈骗指南》",
                context.getColor(R.color.text_highlight),
                "《防诈骗指南》"
            ) {
                // Tapping the 《防诈骗指南》 span opens the UserInfoHolder.preventScam page.
                AppNavigator.openWebPage(UserInfoHolder.preventScam)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.friend_call_dialog
    }

    companion object Launcher {

        // 启动拨打语音/视频窗口
        fun show(context: Context, bean: HomeEntertainmentUser, call: () -> Unit) {
            XPopup.Builder(context)
                .asCustom(FriendCallDialog(context, bean, call))
                .show()
        }
    }
}
