package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import app.audio.AudioPlayer
import app.common.R
import app.ui.LottieStatusBinding
import app.viewscope.clickWithDebounce
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.ImMessageInfo

/**
 * Voice message holder. It shows the duration, an optional caption and a tap-to-play control with
 * an animation on the side matching the sender.
 */
class VoiceMessageHolder2(view: View) : ChatMessageHolder(view) {

    lateinit var binding: LottieStatusBinding

    override val layoutId: Int
        get() = R.layout.item_voice_message

    override fun bindViews() {
        binding = LottieStatusBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        info?.also {
            // Without a customBean there is nothing to show, so binding stops before any view is
            // touched.
            val customBean = it.customBean ?: return
            if (it.isSelf) {
                // 显示自己发送的语音消息
                binding.apply {
                    groupRight.visibility = View.VISIBLE
                    tvLabelRight.visibility = View.VISIBLE
                    groupLeft.visibility = View.GONE
                    tvLabelLeft.visibility = View.GONE

                    // 显示语音时长
                    val audio = customBean.audio
                    // A sent message without audio hides the play control. It also switches the
                    // background and caption colour to their disabled resources.
                    if (audio.isNullOrEmpty()) {
                        llVoiceRight.visibility = View.GONE
                        layoutSecondary.setBackgroundResource(R.drawable.bg_voice_right_disabled)
                        tvContentRight.setTextColor(BaseApplication.instance.getColor(R.color.voice_text_disabled))
                    } else {
                        // Duration is shown followed by two apostrophes, so an audioLength of 5
                        // reads 5''.
                        senaryText.text = "${customBean.audioLength}''"
                        llVoiceRight.visibility = View.VISIBLE
                        // Both the enabled background and the text colour are set again here, so a
                        // recycled view that was disabled is restored.
                        layoutSecondary.setBackgroundResource(R.drawable.bg_voice_right)
                        tvContentRight.setTextColor(BaseApplication.instance.getColor(R.color.voice_text))
                    }

                    // 显示语音描述文本
                    val title = customBean.title
                    if (title.isNullOrEmpty()) {
                        tvContentRight.visibility = View.GONE
                    } else {
                        tvContentRight.visibility = View.VISIBLE
                        tvContentRight.text = customBean.title
                    }

                    // 语音播放逻辑
                    llVoiceRight.clickWithDebounce { view ->
                        // 播放语音
                        val player = AudioPlayer.getInstance()
                        // The player is shared, so isPlaying may refer to other audio. In that
                        // case only this animation is stopped and playback continues.
                        if (player.isPlaying) {
                            animationEnd.stop()
                        } else if (player.isPaused) {
                            player.stop()
                            animationEnd.stop()
                        } else {
                            // The animation starts before play, and onComplete stops it whether
                            // success is true, false or null.
                            animationEnd.start()
                            player.play(customBean.audio, object:
                                AudioPlayer.Callback {
                                override fun onComplete(success: Boolean?) {
                                    animationEnd.stop()
                                }
                            })

                        }
                    }
                }
            } else {
                // 显示收到的语音消息
                binding.apply {
                    groupRight.visibility = View.GONE
                    tvLabelRight.visibility = View.GONE
                    groupLeft.visibility = View.VISIBLE
                    tvLabelLeft.visibility = View.VISIBLE

                    // 显示语音时长
                    val audio = customBean.audio
                    // The received side only toggles the play control's visibility; no disabled
                    // background or colour is applied.
                    if (audio.isNullOrEmpty()) {
                        llVoiceLeft.visibility = View.GONE
                    } else {
                        quinaryText.text = "${customBean.audioLength}''"
                        llVoiceLeft.visibility = View.VISIBLE
                    }
                    // 显示语音描述文本
                    val title = customBean.title
                    if (title.isNullOrEmpty()) {
                        tvContentLeft.visibility = View.GONE
                    } else {
                        tvContentLeft.visibility = View.VISIBLE
                        tvContentLeft.text = customBean.title
                    }

                    // 语音播放逻辑
                    llVoiceLeft.clickWithDebounce { view ->
                        // 播放语音
                        val player = AudioPlayer.getInstance()
                        // Same play logic as the sent side, but it drives animationStart instead
                        // of animationEnd.
                        if (player.isPlaying) {
                            animationStart.stop()
                        } else if (player.isPaused) {
                            player.stop()
                            animationStart.stop()
                        } else {
                            animationStart.start()
                            player.play(customBean.audio, object:
                                AudioPlayer.Callback {
                                    override fun onComplete(success: Boolean?) {
                                        animationStart.stop()
                                    }
                                })

                        }
                    }
                }
            }
        }
    }

    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }

    /**
     * 获取状态图标资源ID
     */
    override fun getStatusRes(): Int {
        return 0
    }
}
