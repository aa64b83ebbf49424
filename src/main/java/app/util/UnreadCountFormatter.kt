/*
 * At the boundary, 99 gives "99" and 100 gives "99+"; zero and negative counts print unchanged.
 */
package app.util

/** An unread count as a badge shows it: the number up to 99, above that "99+". */
object UnreadCountFormatter {
    fun format(count: Int): String = if (count > 99) "99+" else count.toString()
}
