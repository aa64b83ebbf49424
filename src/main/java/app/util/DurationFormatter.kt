/*
 * getTimeShowString compares the message's calendar day with today and yesterday in the device's
 * default time zone and picks a date pattern. format builds a new SimpleDateFormat on every call.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 消息时间的显示：今天 时:分，昨天 “昨天”，今年 月-日，更早 年-月-日；showTime 时日期后再加 时:分
 */
object DurationFormatter {

    /** timestamp 为秒 */
    fun getTimeShowString(timestamp: Long, showTime: Boolean): String {
        val time = Calendar.getInstance().apply { timeInMillis = timestamp * 1000 }
        val today = Calendar.getInstance()
        // Calendar handles the year boundary: on 1 January, yesterday is 31 December of the year
        // before.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        fun sameDay(a: Calendar, b: Calendar) =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
        val hourMinute = format("HH:mm", time)
        val day = when {
            // Today returns early, so showTime never adds the time twice.
            sameDay(time, today) -> return hourMinute
            sameDay(time, yesterday) -> "昨天"
            time.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> format("MM-dd", time)
            else -> format("yyyy-MM-dd", time)
        }
        // Example: a message from yesterday at 09:05 gives "昨天 09:05" with showTime and "昨天"
        // without it.
        return if (showTime) "$day $hourMinute" else day
    }

    private fun format(pattern: String, time: Calendar) =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time.timeInMillis))
}
