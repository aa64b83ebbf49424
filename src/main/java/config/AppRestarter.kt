/*
 * Reruns start-up set-up after launch; onDone is always called afterwards, even in a process that
 * skipped initialization.
 */
package config

import android.app.Application

/**
 * 重新执行应用启动配置（如权限结果返回后，让依赖该权限的 SDK 按新状态初始化）
 */
object AppRestarter {

    /**
     * Runs the start-up set-up again, as App.onCreate does (main process only), then onDone.
     */
    fun restart(app: Application, onDone: () -> Unit) {
        if (AppConfig.canInitSdk()) {
            AppConfig.init(app)
        }
        onDone()
    }
}
