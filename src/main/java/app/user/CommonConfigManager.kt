/*
 * Keeps the app-wide configuration in memory: app config, user config, call-page display settings
 * and the province list. It loads these from the server through a view model and repository, and
 * persists app and user config as JSON in sharded MMKV storage. Several public functions serve the
 * in-memory copy when present and otherwise ask CommonConfigViewModel to launch a request in a
 * given scope. The response handler writes the result into the private properties, whose setters
 * save to storage or fire a change hook. On a failed request, app and user config fall back to the
 * stored JSON; the object also builds a persistent device token and reports device identifiers at
 * launch stages.
 */
package app.user

import android.os.Build
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.config.LoginStateManager
import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.util.DeviceIdHelper
import app.util.DigestUtil
import app.util.JsonHelper
import app.util.MmkvUtil
import app.util.SpUtil
import app.util.WatchManUtil
import app.viewscope.launch
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.AppConfigBean
import com.nordeza.tata.common.net.entity.CallPageShowSetting
import com.nordeza.tata.common.net.entity.DeviceRequest
import com.nordeza.tata.common.net.entity.DeviceResponse
import com.nordeza.tata.common.net.entity.ProvinceBean
import com.nordeza.tata.common.net.entity.UserConfigBean
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object CommonConfigManager {

    /**
     * Assigned only from a successful call-page response; the setter runs
     * onCallPageSettingsChanged after every assignment, including when the response data is null.
     */
    private var callPageSettings: List<CallPageShowSetting>? = null
        set(value) {
            field = value
            onCallPageSettingsChanged()
        }

    /**
     * Kept in memory only, with no stored copy; once a load succeeds, loadProvinceList answers
     * from it without another request for the rest of the process.
     */
    private var provinceList: List<ProvinceBean>? = null

    /**
     * The setter persists every non-null value as JSON under the user-config key; assigning null
     * clears memory but leaves the stored copy in place.
     */
    private var userConfig: UserConfigBean? = null
        set(value) {
            field = value
            saveUserConfig()
        }

    /**
     * Same pattern as userConfig with its own storage key, so every successful load or cache
     * fallback rewrites the stored JSON.
     */
    private var appConfig: AppConfigBean? = null
        set(value) {
            field = value
            saveAppConfig()
        }

    init {
        // Runs on first access to the object, so currentUserConfig and the lifecycle overload of
        // loadUserConfig can answer from the previous session before any request; assigning
        // through the setter writes the same JSON back to storage.
        val cachedUserConfig = MmkvUtil.getStringSharded("BASE_USER_CONFIG_BEAN-1.1", "")
        if (!cachedUserConfig.isNullOrEmpty()) {
            userConfig = JsonHelper.instance.fromJson(cachedUserConfig, UserConfigBean::class.java)
        }
    }

    /**
     * The result is discarded; the call only fills appConfig and its stored copy.
     */
    fun prefetchAppConfig() {
        viewModel.loadAppConfig(success = {})
    }

    fun loadCallPageSettings(callback: (List<CallPageShowSetting>) -> Unit) {
        viewModel.loadCallPageSettings(success = callback)
    }

    /**
     * Three independent launches in the view model's scope; they may finish in any order and each
     * only updates its own property.
     */
    fun prefetchAll() {
        viewModel.loadAppConfig(success = {})
        viewModel.loadUserConfig(success = {})
        viewModel.loadCallPageSettings(success = {})
    }

    fun pushDeviceInfo(type: LaunchStage) {
        viewModel.pushDeviceInfo(type.type)
    }


    /**
     * Computed once per process; URL-encoding turns, for example, "Mozilla/5.0 (Linux" into
     * "Mozilla%2F5.0+%28Linux" so the value can travel as a plain request field.
     */
    val userAgent: String by lazy {
        URLEncoder.encode(
            WebSettings.getDefaultUserAgent(BaseApplication.instance),
            "utf-8"
        )
    }

    /**
     * One instance shared by every call; its viewModelScope is the default scope for loads, so a
     * load not given a lifecycle scope is not cancelled when a screen closes.
     */
    private val viewModel: CommonConfigViewModel by lazy { CommonConfigViewModel() }

    class CommonConfigViewModel : BaseViewModel() {

        val repo: CommonConfigRepository by lazy { CommonConfigRepository() }

        /**
         * 加载应用配置
         *
         * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
         * @param success 请求成功时回调
         */
        fun loadAppConfig(
            viewModelScope: CoroutineScope = viewModel.viewModelScope,
            success: (AppConfigBean) -> Unit
        ) {
            // The first lambda performs the request and the second receives the ApiResponse. On
            // failure the last stored JSON is parsed, so success can still fire offline; with no
            // stored copy, success is not called at all.
            viewModelScope.launch({ repo.getAppConfig() }, {
                if (it.isSuccess()) {
                    appConfig = it.data
                    it.data?.let { config -> success(config) }
                } else {
                    val appConfigString = MmkvUtil.getStringSharded("BASE_APP_CONFIG_BEAN-1.0", null)
                    if (!appConfigString.isNullOrBlank()) {
                        appConfig =
                            JsonHelper.instance.fromJson(appConfigString, AppConfigBean::class.java)
                        appConfig?.let { config -> success(config) }
                    }
                }
                appConfig
            })
        }

        /**
         * 加载设置页面配置
         *
         * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
         * @param success 请求成功时回调
         */
        fun loadCallPageSettings(
            viewModelScope: CoroutineScope = viewModel.viewModelScope,
            success: (List<CallPageShowSetting>) -> Unit
        ) {
            viewModelScope.launch({ repo.getCallPageSettings() }, {
                if (it.isSuccess()) {
                    // Only a successful response replaces the list; a failure keeps the previous
                    // value and skips success.
                    callPageSettings = it.data
                    it.data?.let { data -> success(data) }
                }
            })
        }

        /**
         * 获取省份信息
         *
         * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
         * @param success 请求成功时回调
         */
        fun loadProvinceList(
            viewModelScope: CoroutineScope = viewModel.viewModelScope,
            success: (List<ProvinceBean>) -> Unit
        ) {
            // With no stored fallback, a failed request leaves provinceList null and success
            // uncalled, so the next loadProvinceList tries the network again.
            viewModelScope.launch({ repo.getProvinceList() }, {
                if (it.isSuccess()) {
                    provinceList = it.data
                    it.data?.let { data -> success(data) }
                }
            })
        }


        /**
         * 加载用户配置
         *
         * 请求失败时从缓存读取
         *
         * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
         * @param success 请求成功时回调
         */
        fun loadUserConfig(
            viewModelScope: CoroutineScope = viewModel.viewModelScope,
            success: (UserConfigBean) -> Unit
        ) {
            viewModelScope.launch({ repo.getUserConfig() }, {
                if (it.isSuccess()) {
                    userConfig = it.data
                    it.data?.let { data -> success(data) }
                } else {
                    // Same fallback as loadAppConfig, using the user-config key.
                    val userConfigString = MmkvUtil.getStringSharded("BASE_USER_CONFIG_BEAN-1.1", null)
                    if (!userConfigString.isNullOrBlank()) {
                        userConfig =
                            JsonHelper.instance.fromJson(userConfigString, UserConfigBean::class.java)
                        userConfig?.let { config -> success(config) }
                    }
                }
            })
        }

        /**
         * 采集设备信息
         *
         * @param type 采集设备信息时类型 对照[LaunchStage]
         */
        fun pushDeviceInfo(type: Int) {
            // A fresh IO scope tied to no lifecycle, so the report keeps running after the
            // caller's screen closes; the response is dropped.
            CoroutineScope(Dispatchers.IO).launch {
                repo.pushDeviceInfo(type)
            }.start()
        }
    }

    class CommonConfigRepository : BaseRepository() {

        /**
         * 获取应用配置
         *
         * [AppConfigBean]
         */
        suspend fun getAppConfig(): ApiResponse<AppConfigBean> {
            // The config request carries the IMEI from DeviceIdentifier and the OAID from
            // WatchManUtil.
            return executeHttp {
                ServiceLocator.accountService.getAppConfig(
                    DeviceIdentifier.getIMEI(BaseApplication.instance),
                    WatchManUtil.fetchOaid()
                )
            }
        }

        /**
         * 获取设置页面配置
         *
         * [List] [CallPageShowSetting]
         */
        suspend fun getCallPageSettings(): ApiResponse<List<CallPageShowSetting>> {
            return executeHttp { ServiceLocator.accountService.getCallPageShowSettings() }
        }

        /**
         * 获取省份列表配置
         *
         * [List] [ProvinceBean]
         */
        suspend fun getProvinceList(): ApiResponse<List<ProvinceBean>> {
            return executeHttp { ServiceLocator.accountService.getRegionList() }
        }

        /**
         * 获取用户配置
         *
         * [UserConfigBean]
         */
        suspend fun getUserConfig(): ApiResponse<UserConfigBean> {
            return executeHttp { ServiceLocator.accountService.getGeneralSettingOptions() }
        }

        /**
         * 采集设备信息
         *
         * @see [LoginStateManager]
         *
         * @param type 采集设备信息时类型 对照[LaunchStage]
         */
        suspend fun pushDeviceInfo(type: Int): ApiResponse<DeviceResponse> {
            // The two-second delay runs inside executeHttp before the request object is built, so
            // every identifier below is read after the wait.
            return executeHttp {
                // 请求前等待 2 秒
                delay(2000)
                ServiceLocator.accountService.gatherDeviceInfo(
                    DeviceRequest().also {
                        // Reading deviceToken creates and stores a token on first use.
                        it.deviceToken = deviceToken
                        // Null identifiers are sent as empty strings, and device_1 is always
                        // empty.
                        it.oaid = WatchManUtil.fetchOaid() ?: ""
                        it.type = type
                        it.device_1 = ""
                        it.device_3 = LoginStateManager.deviceId ?: ""
                        it.model = Build.MODEL//设备型号
                        it.fingerprint = Build.FINGERPRINT//设备指纹
                        it.tt_ua = userAgent//UA参数
                        it.device_2 = LoginStateManager.resolveUmDeviceId() ?: ""
                        it.yidun_token = WatchManUtil.fetchWatchManToken()//WatchMan SDK 获取的设备参数
                        it.androidId = DeviceIdHelper.getAndroidId(BaseApplication.instance)
                        it.imei = DeviceIdentifier.getIMEI(BaseApplication.instance)
                    }
                )
            }
        }

    }

    /**
     * 生成设备标识 [deviceToken]
     *
     * @see Build.FINGERPRINT
     * @return 设备标识
     */
    private fun generateDeviceToken(): String {

        // Six digits, each from Random.nextInt(9) and so in 0 to 8, for example "402817".
        val random = StringBuilder().apply {
            for (index in 0 until 6) {
                append(Random.nextInt(9))
            }
        }.toString()

        // The digest input looks like "<fingerprint>-<millis>-402817"; the timestamp and random
        // digits make each call produce a different token even on the same device.
        return DigestUtil.digest(
            "${Build.FINGERPRINT}-${System.currentTimeMillis()}-${random}"
        )
    }

    /**
     * 加载用户配置
     *
     * @param success 请求成功时回调
     */
    fun loadUserConfig(success: (UserConfigBean) -> Unit = {}) {
        viewModel.loadUserConfig(success = success)
    }

    /**
     * 加载用户配置
     *
     * 优先使用内存中的配置，否则请求并绑定至 [lifecycleOwner] 的生命周期
     *
     * @param success 加载完成时回调
     */
    fun loadUserConfig(lifecycleOwner: LifecycleOwner, success: (UserConfigBean) -> Unit) {
        // Memory comes first; the request path is bound to lifecycleOwner's scope, so it is
        // cancelled when that owner is destroyed and success is then never called.
        userConfig?.let {
            success(it)
        } ?: run {
            viewModel.loadUserConfig(lifecycleOwner.lifecycleScope, success)
        }
    }

    /**
     * 获取省份信息
     *
     * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
     * @param success 请求成功时回调
     */
    fun loadProvinceList(
        viewModelScope: CoroutineScope = viewModel.viewModelScope,
        success: (List<ProvinceBean>) -> Unit
    ) {
        // Served from memory after the first successful load; after a failed load it stays null
        // and the request is repeated.
        provinceList?.let {
            success(it)
        } ?: run {
            viewModel.loadProvinceList(viewModelScope = viewModelScope, success = success)
        }
    }

    /**
     * Linear scan that returns the first item whose pageFlag matches. If the settings are not
     * loaded or nothing matches, it returns a default with an empty flag, "#ff000000" and 3000,
     * and callers cannot tell which case applied.
     */
    fun findPageSetting(pageFlag: String): CallPageShowSetting {
        if (callPageSettings != null) {
            callPageSettings?.run {
                forEach {
                    if (it.pageFlag == pageFlag) return it
                }
            }
        }
        return CallPageShowSetting("", "#ff000000", 3000)
    }


    /**
     * 加载设置回调页面配置 单个加载
     *
     * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
     * @param success 请求成功时回调
     */
    suspend fun findPageSettingSuspend(
        pageFlag: String,
        viewModelScope: CoroutineScope = viewModel.viewModelScope,
        success: (CallPageShowSetting) -> Unit
    ) = fetchCallPageSettings(
        viewModelScope = viewModelScope
    ) {
        // success runs once for each item whose pageFlag matches: zero times when none match,
        // several times for duplicates. Only an empty list yields the default, here with 60 * 60
        // instead of findPageSetting's 3000.
        if (it.isNotEmpty()) {
            it.forEach { item ->
                if (item.pageFlag == pageFlag) {
                    success(item)
                }
            }
        } else {
            success(CallPageShowSetting("", "#FF000000", 60 * 60))
        }
    }

    /**
     * 加载设置回调页面配置 协程
     *
     * @param viewModelScope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
     * @param success 请求成功时回调
     */
    private suspend fun fetchCallPageSettings(
        viewModelScope: CoroutineScope = viewModel.viewModelScope,
        success: (List<CallPageShowSetting>) -> Unit
    ) {
        // Memory comes first; otherwise the view model only launches the request, so this function
        // returns before success is called with the result.
        callPageSettings?.let {
            success(it)
        } ?: run {
            viewModel.loadCallPageSettings(viewModelScope = viewModelScope, success = success)
        }
    }

    /**
     * 当前内存中的应用设置配置
     */
    fun currentAppConfig(): AppConfigBean? = appConfig

    /**
     * 当前内存中的用户配置
     */
    fun currentUserConfig(): UserConfigBean? = userConfig

    /**
     * 应用设置配置 从缓存读取
     */
    fun loadCachedAppConfig(): AppConfigBean? {
        // Reads storage only and leaves appConfig unchanged, so it works before any request has
        // run.
        val cachedAppConfig = MmkvUtil.getStringSharded("BASE_APP_CONFIG_BEAN-1.0", null)
        if (!cachedAppConfig.isNullOrEmpty()) {
            return JsonHelper.instance.fromJson(cachedAppConfig, AppConfigBean::class.java)
        }
        return null
    }

    /**
     * 应用设置配置 协程
     *
     * @param scope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
     */
    suspend fun fetchAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        isRefresh: Boolean = false
    ): AppConfigBean = suspendCoroutine { continuation ->
        loadAppConfig(scope, isRefresh) { continuation.resume(it) }
    }

    /**
     * 应用设置配置 从缓存或远端读取
     *
     * @param scope 协程域 默认参数，不传递则会绑定当前 viewModel 生命周期 传递会绑定至对应生命周期
     * @param success 请求成功时回调
     */
    fun loadAppConfig(
        scope: CoroutineScope = viewModel.viewModelScope,
        awaitApi: Boolean = false,
        success: (AppConfigBean) -> Unit
    ) {
        // awaitApi set to true forces a request even when a value is in memory; the isActive check
        // skips success if the scope is already cancelled, as the request path would.
        if (!awaitApi && appConfig != null) {
            if (scope.isActive) {
                success(appConfig!!)
            }
        } else {
            viewModel.loadAppConfig(viewModelScope = scope, success = success)
        }
    }


    /**
     * 缓存用户配置
     */
    private fun saveUserConfig() {
        // Serialising on every non-null assignment keeps storage in step with memory.
        userConfig?.let {
            val userConfigString = JsonHelper.instance.toJson(userConfig!!)
            MmkvUtil.putStringSharded("BASE_USER_CONFIG_BEAN-1.1", userConfigString)
        }
    }

    /**
     * 缓存应用配置
     */
    private fun saveAppConfig() {
        appConfig?.let {
            val appConfigString = JsonHelper.instance.toJson(appConfig!!)
            MmkvUtil.putStringSharded("BASE_APP_CONFIG_BEAN-1.0", appConfigString)
        }
    }

    /**
     * type is the integer sent as DeviceRequest.type.
     */
    enum class LaunchStage(val type: Int) {
        /**
         * 空
         */
        IDFA(-1),

        /**
         * 启动
         */
        START(1),

        /**
         * 授权后启动
         */
        AUTHORIZE(2),

        /**
         * 进入主界面
         */
        HOME(3)
    }

    private const val deviceTokenPrefKey = "PUSH_DEVICE_TOKEN"
    /**
     * Empty until the first read, which fills it from storage or a new token.
     */
    var deviceToken: String = ""
        get() {
            // When the field is blank, a stored token is used if one exists. generateDeviceToken
            // still runs because it is the default argument, but its result is kept only when
            // nothing is stored. Writing it back makes the first generated token permanent.
            if (field.isNullOrBlank()) {
                field = SpUtil.getString(deviceTokenPrefKey, generateDeviceToken()) ?: ""
                SpUtil.putString(deviceTokenPrefKey, field)
            }
            return field
        }

    /**
     * 当 [callPageSettings] 变更时触发
     */
    private fun onCallPageSettingsChanged() {
    }

}
