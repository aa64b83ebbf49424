/*
 * Plain unit tests of the form checks, run without Robolectric. PasswordRules takes 8 to 16
 * letters and digits with at least one of each. IdNumberValidator takes 18-character numbers whose
 * check character matches, in either case of x, as well as the 15-digit form. It rejects
 * impossible or future birth dates and short input.
 */
package mine

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import util.IdNumberValidator
import util.PasswordRules

/** The checks the forms make before anything is sent: the login password's format and the ID number. */
class MineRulesTest {

    @Test
    fun loginPasswordIsEightToSixteenLettersAndDigits() {
        assertTrue(PasswordRules.validate("abc12345"))
        assertTrue(PasswordRules.validate("A1f7C8v4E5h8X5n1"))
        assertFalse("7 characters", PasswordRules.validate("abc1234"))
        assertFalse("17 characters", PasswordRules.validate("abc12345678901234"))
        assertFalse("no digit", PasswordRules.validate("abcdefgh"))
        assertFalse("no letter", PasswordRules.validate("12345678"))
        assertFalse("other characters", PasswordRules.validate("abc 12345"))
    }

    @Test
    fun idNumberNeedsItsCheckDigitAndARealBirthDate() {
        assertTrue(IdNumberValidator.isValid("330106200105120014"))
        assertTrue("a lower-case x check", IdNumberValidator.isValid("11010519491231002x"))
        assertTrue("the older 15 digits", IdNumberValidator.isValid("330106010512001"))
        assertFalse("wrong check digit", IdNumberValidator.isValid("330106200105120011"))
        // The birth date is the 8 digits after the 6-digit region code: 20010230 would be 30
        // February 2001, which doesn't exist.
        assertFalse("no 30 February", IdNumberValidator.isValid("33010620010230001X"))
        assertFalse("born in the future", IdNumberValidator.isValid("33010620990101001X"))
        assertFalse("too short", IdNumberValidator.isValid("33010620010512"))
    }
}
