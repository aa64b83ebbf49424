/*
 * Checks a resident ID number by shape, check digit and birth date; every rule must pass, and any
 * other length or character gives false.
 */
package util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

/**
 * A mainland resident ID number: 18 characters (17 digits, then a check digit or X, the check of
 * GB 11643 over the weighted digits) or the older 15 digits; either holds a real birth date.
 */
object IdNumberValidator {
    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val checks = "10X98765432"
    private val dateFormat = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT)

    fun isValid(id: String): Boolean {
        // Uppercasing first lets a lowercase x pass as the check character.
        val number = id.uppercase()
        return when {
            Regex("\\d{17}[\\dX]").matches(number) -> {
                // Digit i is multiplied by weights[i] over the first 17 digits; the sum mod 11
                // indexes the expected last character, e.g. a remainder of 2 picks checks[2],
                // which is X.
                val sum = (0 until 17).sumOf { (number[it] - '0') * weights[it] }
                checks[sum % 11] == number[17] && isDate(number.substring(6, 14))
            }
            // The 15-digit form has no check digit and a two-digit year at positions 6 to 11, read
            // as 19yy.
            Regex("\\d{15}").matches(number) -> isDate("19" + number.substring(6, 12))
            else -> false
        }
    }

    /**
     * STRICT resolving with uuuu rejects impossible dates such as the 30th of February; a date
     * after today, or any parse error, also gives false.
     */
    private fun isDate(text: String): Boolean =
        runCatching { !LocalDate.parse(text, dateFormat).isAfter(LocalDate.now()) }.getOrDefault(false)
}
