/*
 * Gives the whole process one CallSession, which is created when the object is first used.
 */
package call

/**
 * The app's call: one at a time, shared by the call screens and the floating window.
 */
object CallManager {
    val session = CallSession()
}
