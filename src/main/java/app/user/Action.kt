/*
 * Functional interface for a parameterless callback, so callers can pass lambdas.
 */
package app.user

fun interface Action {
    fun execute()
}
