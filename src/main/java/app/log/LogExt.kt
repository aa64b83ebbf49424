package app.log

import log.Logger

/** An info line in the app's log. */
fun logInfo(msg: String?) = Logger.log(msg)
