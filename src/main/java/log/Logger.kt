/*
 * Sends everything to Android's Log at info level, except d and debug, which use debug level, and
 * error, which uses error level. Nothing is stored or sent elsewhere.
 */
package log

import android.util.Log
import app.log.LogCategory

/**
 * App log: writes to logcat. Callers import it under several names (AppLogger, LogManager,
 * LogRecorder, LogReporter, EventLogger, ReportLogger, ReportManager); write and report are the
 * names some of them call.
 */
object Logger {

    private const val TAG = "App"

    fun log(msg: String?) {
        // A null msg is logged as the text "null".
        Log.i(TAG, msg.toString())
    }

    fun log(tag: String, vararg msg: Any?) {
        // The varargs are joined with spaces, with nulls shown as "null"; for example, log("push",
        // "a", 1) logs "a 1".
        Log.i(tag, msg.joinToString(" "))
    }

    /** Lines of one category go under the tag "Log-<category>". */
    fun log(category: LogCategory, vararg msg: Any?) {
        Log.i("Log-${category.name}", msg.joinToString(" "))
    }

    fun write(category: LogCategory, vararg msg: Any?) = log(category, *msg)

    fun report(category: LogCategory, vararg msg: Any?) = log(category, *msg)

    fun logI(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun debug(tag: String, msg: String?) = d(tag, msg)

    fun error(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
