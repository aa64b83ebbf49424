/*
 * Holds login and registration storage keys. Unlike their constant names, the stored strings drop
 * the _KEY suffix.
 */
package app.constants

object LoginKeys {
    const val LOGIN_TOKEN_KEY = "LOGIN_TOKEN"

    const val LOGIN_INFO_COMPLETED_KEY = "LOGIN_INFO_COMPLETED"
    const val REGISTER_PERMISSION_CAMERA_KEY = "REGISTER_PERMISSION_CAMERA"
    const val REGISTER_PERMISSION_ALBUM_KEY = "REGISTER_PERMISSION_ALBUM"
}
