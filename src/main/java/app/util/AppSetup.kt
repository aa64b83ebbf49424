/*
 * setup must run before any read of application, or the lateinit property throws on access.
 */
package app.util

import android.app.Application

/**
 * 启动时保存 Application，供 app.util 下的工具在没有 Context 参数时取用。
 */
object AppSetup {

    lateinit var application: Application
        private set

    fun setup(context: Application) {
        application = context
    }
}
