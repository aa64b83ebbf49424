/*
 * Writes IM log lines to logcat, tagged by module name; init logs only its channel and user.
 */
package app.log

import android.content.Context
import android.util.Log

enum class ImLogModule {
    chat, room
}

/**
 * IM log: writes to logcat under "IM-<module>". The remote log service that init names is not
 * here, so nothing is uploaded.
 */
object ImLogger {

    fun init(context: Context, appId: String, appSecret: String, rsaPublicKey: String, channel: String?, userId: String?) {
        Log.i("IM-log", "init channel=$channel user=$userId")
    }

    fun log(module: ImLogModule, vararg msg: Any?) {
        // The parts are joined with spaces, and a null part is written as null.
        Log.i("IM-${module.name}", msg.joinToString(" "))
    }

    fun info(module: ImLogModule, msg: String?) = log(module, msg)
}
