/*
 * Shows voice messages. bindContent places the voice icon on the sender's side and returns early
 * when no sound element can be built. It makes sure the audio has a local path and sizes the
 * bubble by the recorded seconds. The sound file is looked for under the storage directory by
 * uuid. If it is missing, it is downloaded, and the message's dataPath is filled only once the
 * download succeeds, so every bind with an empty path checks again.
 */
package chat.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import storage.SoundStorage
import app.util.ScreenUtil
import chat.R
import com.nordeza.tata.common.extension.bindInfo
import com.nordeza.tata.common.net.entity.ImMessageInfo
import com.nordeza.tata.common.net.entity.SoundElemBean
import java.io.File

class VoiceMessageHolder(itemView: View) : AvatarMessageHolder(itemView) {

    private var durationText: TextView? = null
    private var voiceIcon: ImageView? = null
    private var voiceBubble: LinearLayout? = null

    /**
     * Pixel bounds for the bubble width: 68dp for the shortest clip, growing by 112dp across 60
     * seconds.
     */
    private val minWidth = ScreenUtil.dp2px(68f)
    private val maxWidth = ScreenUtil.dp2px(180f)
    private val bubblePadding = ScreenUtil.dp2px(10f)

    @SuppressLint("SetTextI18n")
    override fun bindContent(msg: ImMessageInfo?, position: Int) {
        val timMessage = msg ?: return

        durationText?.bindInfo(timMessage)

        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.addRule(RelativeLayout.CENTER_VERTICAL)

        // Own messages put the icon after the duration text and align the bubble right, with a
        // different icon when a decorated bubble is used. Others put it first and align left.
        if (timMessage.isSelf) {
            val iconRes = if (isDefaultBubble(timMessage)) {
                R.mipmap.selfBubbleDefault
            } else {
                R.mipmap.selfBubbleDecorated
            }
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            voiceIcon?.setImageResource(iconRes)
            voiceBubble?.removeView(voiceIcon)
            voiceBubble?.addView(voiceIcon)
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            voiceIcon?.setImageResource(R.mipmap.otherBubbleDefault)
            voiceBubble?.removeView(voiceIcon)
            voiceBubble?.addView(voiceIcon, 0)
        }
        voiceBubble?.layoutParams = lp

        // With no sound element, the width and duration text keep whatever the recycled row showed
        // before.
        val soundBean = SoundElemBean.createSoundElemBean(timMessage) ?: return
        var duration = soundBean.duration
        // A zero duration is shown and sized as one second.
        if (duration == 0) {
            duration = 1
        }

        // The file is resolved only while dataPath is empty; once it is set, later binds skip the
        // check.
        if (TextUtils.isEmpty(timMessage.dataPath)) {
            ensureSoundFile(timMessage, soundBean)
        }

        var extraPadding = 0
        if (timMessage.isSelf) {
            // A decorated bubble for the message's side adds 10dp of width.
            if (!timMessage.cloudCustomBean?.senderDecoration?.rightBubble.isNullOrEmpty()) {
                extraPadding = bubblePadding
            }
        } else {
            if (!timMessage.cloudCustomBean?.senderDecoration?.leftBubble.isNullOrEmpty()) {
                extraPadding = bubblePadding
            }
        }
        val bubbleParams = bubbleFrame?.layoutParams
        // For 30 seconds, the width is 68 + 112*30/60 = 124dp, or 134dp with a decorated bubble,
        // all in pixels. The fraction is truncated by toInt. Durations above 60 grow past
        // maxWidth, since nothing caps them.
        bubbleParams?.width = minWidth + ((maxWidth - minWidth) * duration / 60.0).toInt() + extraPadding
        bubbleFrame?.layoutParams = bubbleParams

        durationText?.text = "${duration}''"
    }

    fun ensureSoundFile(info: ImMessageInfo, bean: SoundElemBean) {
        // The directory string is joined directly with the uuid, so it must end with a separator.
        val soundPath = SoundStorage.soundDir + bean.uuid
        val file = File(soundPath)
        if (!file.exists()) {
            // Until the callback sets dataPath, the next bind still finds it empty and calls this
            // again.
            bean.downloadSound(soundPath, DownloadCallback(info, soundPath))
        } else {
            info.dataPath = soundPath
        }
    }

    override fun getLayoutRes(): Int = R.layout.voiceItem

    override fun initViews() {
        durationText = contentView?.findViewById(R.id.voiceDuration)
        voiceIcon = contentView?.findViewById(R.id.voiceIcon)
        voiceBubble = contentView?.findViewById(R.id.voiceBubble)
    }

    private class DownloadCallback(
        private val info: ImMessageInfo,
        private val path: String
    ) : SoundElemBean.SoundDownloadCallback {
        /**
         * Stores the path on the same message object the holder was given.
         */
        override fun onSuccess() {
            info.dataPath = path
        }

        /**
         * Errors and progress are ignored. dataPath stays empty after a failure, so a later bind
         * tries the download again.
         */
        override fun onError(code: Int, desc: String?) {
        }

        override fun onProgress(current: Long, total: Long) {
        }
    }
}
