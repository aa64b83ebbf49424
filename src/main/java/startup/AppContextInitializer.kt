/*
 * Reading application before init throws UninitializedPropertyAccessException, and only init can
 * set it.
 */
package startup

import android.app.Application

/**
 * 在 Application.attachBaseContext 时保存应用实例，供 onCreate 之前就运行的代码取用。
 */
object AppContextInitializer {

    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
    }
}
