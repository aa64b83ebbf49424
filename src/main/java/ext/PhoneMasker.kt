/*
 * Holds the masking rule for phone numbers shown to other users.
 */
package ext

/** A phone number as shown to others: the middle four digits hidden, "138****0001". */
object PhoneMasker {
    /**
     * Only an 11-character string is masked; a string of any other length comes back unchanged.
     */
    fun mask(phone: String): String =
        if (phone.length == 11) phone.substring(0, 3) + "****" + phone.substring(7) else phone
}
