/*
 * Encodes text as a single Base64 line, after non-ASCII characters have become their multi-byte
 * UTF-8 form.
 */
package app.util

import android.util.Base64

/**
 * 字符串编码：UTF-8 字节的 Base64（不换行）。
 */
object StringEncoder {

    fun encode(text: String): String {
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
