/*
 * Keeps one MediaPlayer and one MediaRecorder behind a lazily created singleton. Every play call
 * first runs stop(), which releases the current player, so only one sound plays at a time. Raw
 * resources loop until they are stopped; files and URLs play once and report through a Callback.
 * Recording writes a timestamped .m4a file into SoundStorage.soundDir, and stopRecord stores the
 * duration in whole seconds and notifies the RecordCallback once.
 */
package audio

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.SystemClock
import androidx.annotation.RawRes
import com.nordeza.tata.common.base.BaseApplication
import storage.SoundStorage

/**
 * Plays the app's sounds and voice notes, one at a time, and records voice messages.
 */
class AudioPlayer private constructor() {

    companion object {
        val instance: AudioPlayer by lazy { AudioPlayer() }

        // The name some callers use; the JVM name keeps it apart from the getter of instance.
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    /**
     * The field is null when nothing is loaded, and every play path replaces it only after stop()
     * has released the previous player.
     */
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
        // The success flag is dropped: done runs the same way after a note that finished and after
        // an error.
        override fun onComplete(success: Boolean?) = done()
    })

    /** Stops and releases the sound playing, if any. */
    fun stop() {
        val current = player ?: return
        // The field is cleared before stopping, so isPlaying and later calls see no player even if
        // stop throws.
        player = null
        try {
            // stop throws IllegalStateException when the player never started, for example while
            // prepareAsync is still running; release still follows.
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
        // A null or blank source only stops the current sound, and the callback is not called.
        if (url.isNullOrBlank()) return
        try {
            // loading stays true from here until the prepared or error listener runs, because
            // prepareAsync returns before the source is ready.
            loading = true
            player = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener {
                    loading = false
                    it.start()
                }
                setOnCompletionListener { callback?.onComplete(true) }
                // Returning true marks the error as handled, so MediaPlayer does not also fire the
                // completion listener and the callback hears once, with false.
                setOnErrorListener { _, _, _ -> loading = false; callback?.onComplete(false); true }
                prepareAsync()
            }
        } catch (e: Exception) {
            // setDataSource can throw, for example for an unreadable path; in that case the
            // callback hears false at once.
            e.printStackTrace()
            loading = false
            callback?.onComplete(false)
        }
    }

    interface Callback {
        fun onComplete(success: Boolean?)
    }

    interface RecordCallback {
        fun onRecordFinished(success: Boolean?)
    }

    private var loading = false

    fun isLoading() = loading

    /** Prepared but not playing. */
    fun isPaused() = player != null && !loading && !isPlaying()

    private var recorder: MediaRecorder? = null
    private var recordCallback: RecordCallback? = null
    private var recordPath: String? = null
    private var recordStart = 0L
    private var recordDuration = 0

    /** Records from the microphone into a new file until [stopRecord]. */
    fun startRecord(callback: RecordCallback) {
        // A recording that is still running is ended first, and it is reported to its own callback
        // before this callback is stored.
        stopRecord()
        recordCallback = callback
        recordPath = SoundStorage.soundDir + "record_" + System.currentTimeMillis() + ".m4a"
        recordDuration = 0
        try {
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(recordPath)
                prepare()
                start()
            }
            recordStart = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            recorder = null
            recordCallback = null
            callback.onRecordFinished(false)
        }
    }

    /** Ends the recording: its duration is kept and the callback hears of it. */
    fun stopRecord() {
        val current = recorder ?: return
        recorder = null
        // The duration is in whole seconds by integer division: 2999 ms gives 2, and anything
        // under one second gives 0.
        recordDuration = ((SystemClock.elapsedRealtime() - recordStart) / 1000).toInt()
        // MediaRecorder.stop throws a RuntimeException when no audio has been captured yet, for
        // example right after start. That becomes success = false, and release still runs.
        val success = runCatching { current.stop() }.isSuccess
        current.release()
        // The field is cleared before the callback runs, so each recording is reported once, even
        // if the callback starts a new recording.
        recordCallback?.also { recordCallback = null }?.onRecordFinished(success)
    }

    /** Seconds, whole. */
    fun getRecordDuration() = recordDuration

    fun getRecordPath() = recordPath
    /** Pauses the sound playing, if any. */
    fun pause() {
        if (isPlaying()) player?.pause()
    }
}
