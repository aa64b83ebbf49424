package app.user

/**
 * A single no-argument command that callers run through execute().
 */
interface Action {
    fun execute()
}
