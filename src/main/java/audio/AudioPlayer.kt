package audio

import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.nordeza.tata.common.base.BaseApplication

/**
 * Plays the app's sounds and voice notes, one at a time.
 */
class AudioPlayer private constructor() {

    companion object {
        val instance: AudioPlayer by lazy { AudioPlayer() }

        // The name some callers use; the JVM name keeps it apart from the getter of instance.
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    private var player: MediaPlayer? = null

    /** Plays a raw resource (a ringtone) in a loop until [stop]; a sound already playing stops first. */
    fun play(@RawRes resId: Int) {
        stop()
        try {
            // create returns null when the sound cannot be prepared.
            player = MediaPlayer.create(BaseApplication.instance, resId)?.apply {
                isLooping = true
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Plays the recording at [url] once, as a voice note plays; [done] runs when it has ended or failed. */
    fun play(url: String, done: () -> Unit) = play(url, object : Callback {
        override fun onComplete(success: Boolean?) = done()
    })

    /** Stops and releases the sound playing, if any. */
    fun stop() {
        val current = player ?: return
        player = null
        try {
            current.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        current.release()
    }

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Plays an audio file (a voice note) once; [callback] hears whether it played to the end. */
    fun play(url: String?, callback: Callback?) {
        stop()
        if (url.isNullOrBlank()) return
        try {
            player = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener { it.start() }
                setOnCompletionListener { callback?.onComplete(true) }
                setOnErrorListener { _, _, _ -> callback?.onComplete(false); true }
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onComplete(false)
        }
    }

    interface Callback {
        fun onComplete(success: Boolean?)
    }
}
