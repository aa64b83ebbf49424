/*
 * Limits SDK start-up to one named process and runs every initializer through AppInitializer.
 */
package config

import android.app.Application
import app.config.AppInitializer

/**
 * 应用启动配置：SDK 只在主进程初始化
 */
object AppConfig {

    fun canInitSdk(): Boolean = Application.getProcessName() == "com.obvonia.pengpeng"

    fun init(app: Application) {
        AppInitializer.initAll(app)
    }
}
