package app.util

/**
 * 消息时间
 */
object DateUtils2 {
    /** msgTime 为秒：日期（今天不写）加 时:分 */
    fun formatTime(msgTime: Long): String = DurationFormatter.getTimeShowString(msgTime, true)
}
