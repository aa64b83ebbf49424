package app.config

/**
 * @description 第三方服务 key 配置
 */
object ThirdPartyKeys {
    /**
     * buglyAppId below is read by AppInitializer.initCrashReport.
     */
    const val umengAppKey = "YOUR_APP_KEY"

    /** 腾讯 bugly appId */
    const val buglyAppId = "YOUR_BUGLY_APP_ID"
}
