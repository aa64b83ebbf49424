/*
 * Keeps the uid in a volatile field, so a write from any thread is seen by readers on every other.
 */
package app.account

/**
 * The uid of the account signed in on this device; UserManager sets it whenever its user changes
 * ("" when there is none).
 */
object AccountManager {
    @Volatile
    private var uid: String = ""

    fun setUid(uid: String) {
        this.uid = uid
    }
}
