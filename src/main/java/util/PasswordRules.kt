package util

/** A login password: 8 to 16 characters, letters and digits only, with at least one of each. */
object PasswordRules {
    /**
     * Two lookaheads demand a letter and a digit, and the class admits only ASCII letters and
     * digits, so "abcdefgh" fails.
     */
    private val pattern = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}$")

    fun validate(password: String): Boolean = pattern.matches(password)
}
