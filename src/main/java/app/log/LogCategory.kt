/*
 * Names the area an app log line belongs to.
 */
package app.log

/** Category of an app log line (imported also as LogTag, LogType and ReportEvent). */
enum class LogCategory {
    activity, network, socket, chat, login, recharge
}
