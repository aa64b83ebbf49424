/*
 * Parses server time strings into epoch milliseconds with one fixed pattern, the default locale
 * and the default zone.
 */
package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 日期工具
 */
object DateUtils {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time in the device's zone; 0 when it does not parse
     * (an empty string included).
     */
    fun parseTime(time: String): Long {
        return try {
            // A new SimpleDateFormat each call, since instances hold mutable state; being lenient
            // by default, an out-of-range field such as month 13 rolls over instead of failing.
            SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }
}
