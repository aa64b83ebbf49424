/*
 * A lazily created singleton writes the push token through MmkvUtil under one fixed key and reads
 * it back on every access of token. upload reads that same stored value, so it does nothing until
 * saveToken has stored one.
 */
package push

import app.util.MmkvUtil
import log.Logger

/**
 * 厂商推送 token：拿到后保存（跨启动保留），再上报。
 */
class PushTokenHelper private constructor() {

    companion object {
        private const val PUSH_TOKEN_KEY = "VENDOR_PUSH_TOKEN"
        private val helper: PushTokenHelper by lazy { PushTokenHelper() }

        fun getInstance(): PushTokenHelper = helper
    }

    /** The last token a vendor push service gave, or null before any. */
    val token: String?
        get() = MmkvUtil.getStringSharded(PUSH_TOKEN_KEY, null)

    /** An empty token is ignored, so a failed fetch never replaces a good one. */
    fun saveToken(token: String?) {
        if (!token.isNullOrEmpty()) {
            MmkvUtil.putStringSharded(PUSH_TOKEN_KEY, token)
        }
    }

    // No backend endpoint takes the token, so the upload only records it in the log.
    fun upload() {
        // Returns early when no token has been stored yet.
        val saved = token ?: return
        Logger.log("push", "token:$saved")
    }
}
