/*
 * A centred popup shows the current voice sign's length and, when editable, one button that
 * toggles between starting and stopping a microphone recording. The recorder field holds the
 * state, and startedAt times the take. Stopping dismisses the popup, uploads the file and passes a
 * non-empty address to the callback.
 */
package com.nordeza.tata.common.dialog

import android.Manifest
import android.media.MediaRecorder
import android.os.SystemClock
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.config.R
import app.user.OssUploader
import app.viewscope.click
import app.viewscope.onPermissionResult
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nordeza.tata.common.net.entity.EditInfoBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

/**
 * The voice sign: shows the current one's length and, when [editable], records a new one with the
 * microphone; the recording is uploaded and handed to [callback] as its address and seconds.
 */
class VoiceSignDialog(
    private val activity: FragmentActivity,
    private val audioLength: Int,
    private val audio: String,
    private val editable: Boolean,
    private val callback: (VoiceSign) -> Unit
) : CenterPopupView(activity) {

    /** A recorded voice sign: its uploaded address, length in seconds and local file. */
    data class VoiceSign(val info: String?, val audioLength: Int, val localPath: String? = null)

    /**
     * Non-null exactly while recording; the record button and onDismiss both branch on it.
     */
    private var recorder: MediaRecorder? = null
    private var startedAt = 0L
    /**
     * Every take overwrites the same cache file, so a new recording replaces the previous one's
     * audio.
     */
    private val file by lazy { File(activity.cacheDir, "voice_sign.m4a") }

    override fun getImplLayoutId(): Int = R.layout.dialog_voice_sign

    override fun onCreate() {
        super.onCreate()
        val lengthTv = findViewById<TextView>(R.id.voice_sign_length_tv)
        // A blank audio address is taken as no voice sign, whatever audioLength says.
        lengthTv.text = if (audio.isBlank()) "还没有语音签名" else "当前语音签名 ${audioLength}秒"
        val recordTv = findViewById<TextView>(R.id.voice_sign_record_tv)
        recordTv.isVisible = editable
        recordTv.click {
            if (recorder == null) {
                // Recording starts only once the microphone permission is granted; a refusal
                // leaves the button text and the state unchanged.
                XXPermissions.with(activity).permission(Manifest.permission.RECORD_AUDIO).onPermissionResult { _, granted ->
                    if (granted) {
                        start()
                        recordTv.text = "停止并保存"
                    }
                }
            } else {
                // stop clears recorder before dismiss, so onDismiss finds nothing to stop and the
                // recorder is not stopped twice.
                val seconds = stop()
                dismiss()
                // A take that failed to stop had its file deleted, so nothing is uploaded and
                // callback is not called.
                if (file.exists()) OssUploader.uploadFile(activity, "audio", file.absolutePath, true) { url ->
                    if (url.isNotEmpty()) callback(VoiceSign(url, seconds, file.absolutePath))
                }
            }
        }
        findViewById<TextView>(R.id.voice_sign_cancel_tv).click { dismiss() }
    }

    private fun start() {
        // MediaRecorder needs its source, format, encoder and file set in this order before
        // prepare and start; AAC in an MPEG-4 container matches the .m4a name.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Ends the recording; its length in whole seconds. */
    private fun stop(): Int {
        recorder?.run {
            try {
                stop()
            } catch (e: RuntimeException) {
                // Nothing was captured yet; the output file holds no usable audio.
                file.delete()
            } finally {
                release()
            }
        }
        recorder = null
        // The length is in whole seconds, truncated: a take of 4,800 ms gives 4.
        return ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()
    }

    override fun onDismiss() {
        // Closing mid-recording, by cancel or any other dismiss, still stops and releases the
        // recorder, so the microphone is freed.
        if (recorder != null) stop()
        super.onDismiss()
    }

    companion object {
        /** Without a callback the recording goes out on EDIT_INFO_KEY, as the common-words editor reads it. */
        fun show(activity: FragmentActivity, audioLength: Int, audio: String, editable: Boolean, callback: (VoiceSign) -> Unit = {
            LiveEventBus.get<EditInfoBean>("EDIT_INFO_KEY").post(EditInfoBean(it.info, audioLength = it.audioLength, audioLocalPath = it.localPath))
        }) {
            XPopup.Builder(activity).asCustom(VoiceSignDialog(activity, audioLength, audio, editable, callback)).show()
        }
    }
}
