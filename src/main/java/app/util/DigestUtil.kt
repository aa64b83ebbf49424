/*
 * Hashes the UTF-8 bytes with MD5; %02x pads each byte to two hex characters.
 */
package app.util

import java.security.MessageDigest

/**
 * 摘要工具：字符串的 MD5，32 位小写十六进制。
 */
object DigestUtil {

    fun digest(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
