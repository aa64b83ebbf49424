package app.util

/**
 * 消息时间与时长
 */
object DateUtils2 {
    /** msgTime 为秒：日期（今天不写）加 时:分 */
    fun formatTime(msgTime: Long): String = DurationFormatter.getTimeShowString(msgTime, true)

    /** Seconds as mm:ss, e.g. 65 as 01:05. */
    fun formatDuration(seconds: Int) = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
