/*
 * Binds voice messages. isSelf chooses the second set of views for sent messages or the first set
 * for received ones. On each side, the duration row shows only when audio is non-empty, and the
 * caption shows only when title is non-empty. The row is wired to AudioPlayer.getInstance(): a tap
 * cancels the animation if the player is playing, stops and cancels if paused, and otherwise
 * starts the animation and plays customBean.audio. The completion callback cancels the animation
 * again.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import audio.AudioPlayer
import app.common.R
import app.ui.LottieStatusBinding
import app.viewscope.clickWithDebounce
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.ImMessageInfo

class VoiceMessageHolder2(view: View) : ChatMessageHolder(view) {

    lateinit var binding: LottieStatusBinding

    override val layoutId: Int
        get() = R.layout.item_voice_message

    override fun bindViews() {
        // binding is lateinit and must be bound before bindContent runs.
        binding = LottieStatusBinding.bind(viewImpl)
    }

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        info?.also {
            // also is inline, so this return leaves bindContent itself. A null bean therefore
            // changes no view.
            val customBean = it.customBean ?: return
            if (it.isSelf) {
                // 显示自己发送的语音消息
                binding.apply {
                    // The sent layout shows the second group and fourthText and hides the first
                    // group and thirdText. The received branch does the reverse.
                    secondGroup.visibility = View.VISIBLE
                    fourthText.visibility = View.VISIBLE
                    firstGroup.visibility = View.GONE
                    thirdText.visibility = View.GONE

                    // 显示语音时长
                    val audio = customBean.audio
                    if (audio.isNullOrEmpty()) {
                        secondRow.visibility = View.GONE
                        // Without audio, the sent bubble switches to a disabled background and
                        // text colour. The else branch restores both, so a reused row does not
                        // keep the disabled look.
                        secondPanel.setBackgroundResource(R.drawable.bg_voice_right_disabled)
                        secondText.setTextColor(BaseApplication.instance.getColor(R.color.voice_text_disabled))
                    } else {
                        // audioLength 12 renders as 12'' on the sent side.
                        sixthText.text = "${customBean.audioLength}''"
                        secondRow.visibility = View.VISIBLE
                        secondPanel.setBackgroundResource(R.drawable.bg_voice_right)
                        secondText.setTextColor(BaseApplication.instance.getColor(R.color.voice_text))
                    }

                    // 显示语音描述文本
                    val title = customBean.title
                    if (title.isNullOrEmpty()) {
                        secondText.visibility = View.GONE
                    } else {
                        secondText.visibility = View.VISIBLE
                        // A non-empty title also makes secondText visible; an empty one hides it,
                        // independent of the audio branch.
                        secondText.text = customBean.title
                    }

                    // 语音播放逻辑
                    secondRow.clickWithDebounce { view ->
                        // 播放语音
                        val player = AudioPlayer.getInstance()
                        // Player state comes from getInstance() and is not tied to this message.
                        // If any audio is playing, a tap only stops this row's animation and
                        // leaves playback running.
                        if (player.isPlaying()) {
                            secondAnimation.cancelAnimation()
                        } else if (player.isPaused()) {
                            // A paused player is stopped rather than resumed, and the animation is
                            // cleared.
                            player.stop()
                            secondAnimation.cancelAnimation()
                        } else {
                            secondAnimation.playAnimation()
                            // The callback cancels the animation whatever value success carries,
                            // including null.
                            player.play(customBean.audio, object:
                                AudioPlayer.Callback {
                                override fun onComplete(success: Boolean?) {
                                    secondAnimation.cancelAnimation()
                                }
                            })

                        }
                    }
                }
            } else {
                // 显示收到的语音消息
                binding.apply {
                    secondGroup.visibility = View.GONE
                    fourthText.visibility = View.GONE
                    firstGroup.visibility = View.VISIBLE
                    thirdText.visibility = View.VISIBLE

                    // 显示语音时长
                    val audio = customBean.audio
                    // Unlike the sent side, a received message without audio only hides the row;
                    // background and text colour are not changed.
                    if (audio.isNullOrEmpty()) {
                        firstRow.visibility = View.GONE
                    } else {
                        // audioLength 8 renders as 8'' in fifthText.
                        fifthText.text = "${customBean.audioLength}''"
                        firstRow.visibility = View.VISIBLE
                    }
                    // 显示语音描述文本
                    val title = customBean.title
                    if (title.isNullOrEmpty()) {
                        firstText.visibility = View.GONE
                    } else {
                        firstText.visibility = View.VISIBLE
                        firstText.text = customBean.title
                    }

                    // 语音播放逻辑
                    firstRow.clickWithDebounce { view ->
                        // 播放语音
                        val player = AudioPlayer.getInstance()
                        // Same three-state tap logic as the sent side, driving firstAnimation
                        // instead.
                        if (player.isPlaying()) {
                            firstAnimation.cancelAnimation()
                        } else if (player.isPaused()) {
                            player.stop()
                            firstAnimation.cancelAnimation()
                        } else {
                            firstAnimation.playAnimation()
                            // When playback completes, the animation stops, regardless of success.
                            player.play(customBean.audio, object:
                                AudioPlayer.Callback {
                                    override fun onComplete(success: Boolean?) {
                                        firstAnimation.cancelAnimation()
                                    }
                                })

                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for both sides.
     */
    override fun getBubbleRes(isSelf: Boolean): Int {
        return 0
    }

    /**
     * 获取状态图标资源ID
     */
    fun getStatusRes(): Int {
        // Returns 0; declared here, not overridden.
        return 0
    }
}
