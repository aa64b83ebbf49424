/*
 * Holds a single like or unlike string key, whose value repeats its name.
 */
package app.constants

object LikeKeys {
    const val LIKE_OR_UNLIKE_KEY = "LIKE_OR_UNLIKE_KEY"
}
