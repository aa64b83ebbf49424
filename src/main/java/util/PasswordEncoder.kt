/*
 * Turns a password into the value sent to the server by handing it to DigestUtil.digest.
 */
package util

import app.util.DigestUtil

/** A password as the server takes it: never the plain text, its MD5 digest. */
object PasswordEncoder {
    fun encode(password: String): String = DigestUtil.digest(password)
}
