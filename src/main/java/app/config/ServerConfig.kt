/*
 * Chooses the API, socket and H5 base addresses once, when the object is first initialized. A
 * server.url system property overrides all three, and otherwise isUseProd picks production or
 * test. The current values are computed during initialization, so changing isUseProd later does
 * not change them.
 */
package app.config

import app.util.SpUtil

object ServerConfig {
    // ===== 服务器地址 =====
    const val PROD_API_URL = "https://api.service.example/"
    const val TEST_API_URL = "https://testapi.service.example/"
    const val PROD_SOCKET_URL = "https://socket.service.example"
    const val TEST_SOCKET_URL = "https://testsocket.service.example"
    const val PROD_H5_URL = "https://h5.service.example/"

    // 切换环境只改这一行：true 为生产，false 为测试
    var isUseProd = true

    init {
        // 测试环境下重置 H5_TEST 标记
        if (!isUseProd) {
            // Runs in declaration order after isUseProd is set, so it sees the declared value and
            // only ever stores false under H5_TEST.
            SpUtil.putBoolean("H5_TEST", false)
        }
    }

    /**
     * This is a plain val, not a const, so it is set in declaration order, before h5BaseUrl reads
     * it.
     */
    val TEST_H5_URL = "https://testh5.service.example/"
    // 设置了系统属性 server.url（本地后端，如 http://127.0.0.1:8090/）时三个地址都指向它
    private val localServerUrl: String? = System.getProperty("server.url")
    // 按 isUseProd 选择对应环境的地址
    var currentApiUrl = localServerUrl ?: if (isUseProd) PROD_API_URL else TEST_API_URL
    // 本地 socket 服务（系统属性 socket.url）另占一个端口
    var currentSocketUrl = System.getProperty("socket.url") ?: localServerUrl?.trimEnd('/') ?: if (isUseProd) PROD_SOCKET_URL else TEST_SOCKET_URL
    var h5BaseUrl = localServerUrl ?: if (isUseProd) PROD_H5_URL else TEST_H5_URL

    var extraH5Url: String = ""
}
