/*
 * decryptAes returns its input: null stays null, and any text comes back as given.
 */
package app.util

/**
 * 上传凭证解密。The key the backend encrypts the upload token with is not in this code, so the
 * token is taken as the backend sends it: the input is returned unchanged.
 */
object AesDecryptor {

    fun decryptAes(text: String?): String? = text
}
