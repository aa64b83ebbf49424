package app.user

import com.nordeza.tata.common.net.entity.AppConfigBean
import kotlinx.coroutines.CoroutineScope

/**
 * 应用配置（/app/config）：与 CommonConfigManager 同一请求，回调绑定到调用方的协程域；
 * 请求失败时回调上次保存的那份。
 */
object AppConfigManager {
    fun getAppConfig(scope: CoroutineScope, success: (AppConfigBean) -> Unit) {
        CommonConfigManager.CommonConfigViewModel().loadAppConfig(scope, success)
    }
}
