/*
 * Compares Calendar fields in the device's default zone; the year is checked too, so the same day
 * number of another year does not count.
 */
package util

import java.util.Calendar

object TimeUtils {
    /** Whether the time (ms) falls on today's calendar day, in the device's time zone. */
    fun isToday(time: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
