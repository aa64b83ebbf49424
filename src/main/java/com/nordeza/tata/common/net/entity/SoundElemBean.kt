/*
 * Wraps a V2TIMSoundElem behind a private constructor, so instances come only from
 * createSoundElemBean, which accepts only sound messages. duration and uuid read through to the
 * element on each access. downloadSound checks the source file, copies it over any existing
 * target, then reports progress and success once, or gives a single error with code -1.
 */
package com.nordeza.tata.common.net.entity

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSoundElem
import java.io.File

/**
 * 语音消息的声音元素：duration 秒数，uuid 为声音文件名，downloadSound 把声音存到指定路径。
 * IM 的声音文件在本机（消息带的 path），所以"下载"就是复制到目标路径。
 */
class SoundElemBean private constructor(private val soundElem: V2TIMSoundElem) {

    val duration: Int
        get() = soundElem.duration

    /**
     * Keeps only the last path segment, e.g. a path ending in /abc.m4a gives abc.m4a.
     */
    val uuid: String
        get() = File(soundElem.path ?: "").name

    fun downloadSound(path: String, callback: SoundDownloadCallback) {
        val source = soundElem.path
        if (source.isNullOrEmpty() || !File(source).exists()) {
            callback.onError(-1, "sound file not found")
            return
        }
        try {
            val src = File(source)
            val dst = File(path)
            // Creates any missing parent folders so that copyTo can write the file.
            dst.parentFile?.mkdirs()
            src.copyTo(dst, overwrite = true)
            // Called once after the copy finishes, never step by step.
            callback.onProgress(dst.length(), src.length())
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onError(-1, e.message)
        }
    }

    interface SoundDownloadCallback {
        fun onProgress(current: Long, total: Long)

        fun onSuccess()

        fun onError(code: Int, desc: String?)
    }

    companion object {
        /**
         * 只有语音消息才有声音元素，其余返回 null
         */
        fun createSoundElemBean(info: ImMessageInfo?): SoundElemBean? {
            // A null info, a non-sound element type or a missing element all give null.
            val message = info?.timMessage ?: return null
            if (message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) return null
            val elem = message.soundElem ?: return null
            return SoundElemBean(elem)
        }
    }
}
