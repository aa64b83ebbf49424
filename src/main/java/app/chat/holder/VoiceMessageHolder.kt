/*
 * Shows a voice message. bindContent places the bubble left or right, moves the voice icon to the
 * matching side, sizes the content frame by the clip's duration and wires a click that plays the
 * audio. loadSound resolves info.dataPath, reusing a file already in the sound directory or
 * downloading it; until the path is set, a click only shows a toast. During playback the icon runs
 * an animation that the player's completion callback stops and resets. Starting playback also sets
 * customInt to playingTag and posts the message id on the "IM_NOTIFY_CONVERSATION_VOICE" event bus
 * channel.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.ScreenUtil
import app.viewscope.click
import res.R
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.extension.bindText
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.net.entity.SoundElemBean
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import audio.AudioPlayer
import storage.SoundStorage
import java.io.File

/**
 * 语音消息Holder
 */
class VoiceMessageHolder(view: View) : ChatMessageHolder(view) {

    private var durationText: TextView? = null
    private var voiceIcon: ImageView? = null
    private var bubbleLayout: LinearLayout? = null
    /**
     * Written to customInt when playback starts, so later binds no longer match lastPlayingTag and
     * hide the spacer.
     */
    private val playingTag = 1
    /**
     * Never reassigned here, so the spacer check compares customInt against 0.
     */
    private var lastPlayingTag = 0

    private val minBubbleWidth = ScreenUtil.dp2px(68f)

    private val maxBubbleWidth = ScreenUtil.dp2px(180f)

    /**
     * Extra width added only when the sender has a decorated bubble on that side.
     */
    private val bubblePadding = ScreenUtil.dp2px(10f)

    @SuppressLint("SetTextI18n")
    override fun bindContent(info: ImMessageInfo?, position: Int) {
        if (info == null) {
            return
        }
        durationText?.bindText(info)
        val bubbleLayoutParams: RelativeLayout.LayoutParams? =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bubbleLayoutParams?.addRule(RelativeLayout.CENTER_VERTICAL)
        if (info.isSelf) { // 自己
            val d1: Int = if (hasNoBubble(info)) R.mipmap.h7 else R.mipmap.e7
            bubbleLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            voiceIcon?.setImageResource(d1)
            // Removing first lets the icon be re-added as the bubble's last child; adding a view
            // that still has a parent throws.
            bubbleLayout?.removeView(voiceIcon)
            bubbleLayout?.addView(voiceIcon)
            spacerView?.visibility = View.GONE
        } else { // 对方
            bubbleLayoutParams?.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            voiceIcon?.setImageResource(R.mipmap.F4)
            bubbleLayout?.removeView(voiceIcon)
            // Index 0 puts the icon before the bubble's other children for the other side's
            // messages.
            bubbleLayout?.addView(voiceIcon, 0)

            // The spacer shows on the other side's messages while customInt is still 0, and is
            // hidden once a play has set it to 1.
            if (info.customInt == this.lastPlayingTag) {
                val params = spacerView?.layoutParams as LinearLayout.LayoutParams
                params.gravity = (Gravity.CENTER_VERTICAL)
                spacerView?.visibility = View.VISIBLE
                spacerView?.layoutParams = params
            } else {
                spacerView?.visibility = View.GONE
            }

        }
        // Fresh params on every bind keep a recycled holder from carrying both the left and the
        // right alignment rule.
        bubbleLayout?.layoutParams = bubbleLayoutParams

        // Without a sound element, binding stops here, before the width, duration text and click
        // handler are set.
        val bean = SoundElemBean.createSoundElemBean(info) ?: return
        var duration = bean.duration
        // A zero duration is shown as 1'' and still widens the bubble slightly.
        if (duration == 0) duration = 1
        // 加载音频文件
        if (info.dataPath.isNullOrEmpty()) {
            // The download is asynchronous; the click reads info.dataPath when tapped, so a tap
            // after the download succeeds finds the path.
            loadSound(info, bean)
        }
        val spaceSize = if (info.isSelf) {
            if (info.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()) 0 else bubblePadding
        } else {
            if (info.cloudCustomBean?.senderDecoration?.leftBubble.isNullOrEmpty()) 0 else bubblePadding
        }

        // 设置宽度
        val params = contentFrame?.layoutParams
        // Example in dp: a 30-second clip gives 68 + (180 − 68) × 30 / 60 = 124, plus 10 with a
        // decorated bubble.
        params?.width =minBubbleWidth + ((maxBubbleWidth - minBubbleWidth) * duration / 60.toDouble()).toInt() + spaceSize as Int
        contentFrame?.layoutParams = params
        durationText?.text = "$duration''"
        // 播放语音
        contentFrame?.let {
            it.click { view ->
                if (AudioPlayer.instance.isLoading()) {
                    return@click
                }
                if (AudioPlayer.instance.isPlaying()) {
                    AudioPlayer.instance.stop()
                    return@click
                }
                if (info.dataPath.isNullOrEmpty()) {
                    AppToast.show(BaseApplication.instance.getString(R.string.kn))
                    return@click
                }
                // 更换语音播放图标
                val d1 = if (hasNoBubble(info)) R.drawable.F0 else R.drawable.D0
                voiceIcon?.setImageResource(if (info.isSelf) d1 else R.drawable.C0)
                // The R.drawable resources set just above must be animation drawables, or this
                // cast throws.
                val animation = voiceIcon?.drawable as AnimationDrawable
                animation.start()

                info.customInt = playingTag
                LiveEventBus.get<Any>("IM_NOTIFY_CONVERSATION_VOICE").post(info.id)
                spacerView?.visibility = View.GONE
                AudioPlayer.instance.play(info.dataPath, object : AudioPlayer.Callback {
                    override fun onComplete(success: Boolean?) {
                        val vold = voiceIcon
                        // Posting through the view runs the reset on the UI thread, whatever
                        // thread the callback arrives on.
                        vold?.post {
                            animation.stop()
                            // 还原播放语音图标
                            if (info.isSelf) {
                                val newd = if (hasNoBubble(info)) R.mipmap.h7 else R.mipmap.e7
                                voiceIcon?.setImageResource(newd)
                            } else {
                                voiceIcon?.setImageResource(R.mipmap.F4)
                            }
                        }
                    }
                })
            }
        }
    }

    fun loadSound(info: ImMessageInfo, bean: SoundElemBean) {
        val soundPath: String = SoundStorage.soundDir + bean.uuid
        val sound = File(soundPath)
        if (!sound.exists()) {
            bean.downloadSound(soundPath, object : SoundElemBean.SoundDownloadCallback {
                override fun onProgress(current: Long, total: Long) {}
                // Errors are ignored, so dataPath stays empty and a click keeps showing the toast.
                override fun onError(code: Int, desc: String?) {}
                override fun onSuccess() {
                    info.dataPath = soundPath
                }
            })
        } else {
            info.dataPath = soundPath
        }
    }

    override val layoutId: Int
        get() = R.layout.n2

    /**
     * Fills the three view fields; until this runs they are null and the safe calls in bindContent
     * do nothing.
     */
    override fun bindViews() {
        durationText = clickTarget?.findViewById(R.id.yn)
        voiceIcon = clickTarget?.findViewById(R.id.na)
        bubbleLayout = clickTarget?.findViewById(R.id.pc)
    }

}
