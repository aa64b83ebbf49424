/*
 * Listener with separate completion and error-message notifications.
 */
package callbacks

interface ErrorCallback {
    fun onComplete()
    fun onError(error:String)
}
