/*
 * Starts the app's SDKs and utilities at launch, in two groups: steps that always run, and steps
 * that run only once LoginStateManager.isAgreeProtocol is set. initAll runs the launch sequence.
 * initAfterAgree runs the gated steps the first time agreement is given, then leaves the flag set
 * so that later calls only run the callback. The isInit value set in initAll decides whether
 * onForeground enables WatchMan senior collection. MyV2TIMSDKListener turns IM connection events
 * into LiveEventBus posts and forces a logout when the user is kicked offline or the signature
 * expires.
 */
package app.config

import android.app.Application
import android.os.Build
import android.os.Process
import com.nordeza.tata.common.manager.zego.ZegoEngineManager
import app.log.ImLogModule
import app.log.ImLogger
import analytics.Analytics
import log.Logger
import app.user.CommonConfigManager
import app.user.LoginManager
import app.user.LoginViewModel
import app.user.NotificationHelper
import app.user.UserManager
import app.user.UserPrefs
import app.util.AppConfig
import app.util.AppSetup
import app.util.ResUtil
import app.util.ScreenUtil
import app.util.SpUtil
import app.util.SvgaCache
import app.util.WatchManUtil
import com.alibaba.security.realidentity.RPVerify
import com.alipay.face.api.ZIMFacade
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.manager.zego.FaceunityManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk
import com.xiaomi.mipush.sdk.MiPushClient
import ui.refresh.RefreshHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.HashMap

/**
 * @description 应用初始化协调器
 */
object AppInitializer {

    /** 标记是否已经执行了完整的初始化流程 */
    var isInit = false

    /**
     * All steps sit in one runCatching, so an exception in any step skips every later step,
     * including the SVGA cache and the notification channel, and is only printed.
     */
    fun initAll(context: Application) {
        runCatching {
            Analytics.track(1)

            // isInit is true only when no valid login session exists at startup; onForeground
            // reads it.
            isInit = !LoginManager.hasValidSession()
            ScreenUtil.init(context)
            ResUtil.setApplication(context)
            RefreshHelper.init()
            AppSetup.setup(context)

            UserPrefs.init(context)
            SpUtil.openPrefs(context)

            // These SDKs start only after protocol agreement; without it, initAfterAgree starts
            // them later.
            if (LoginStateManager.isAgreeProtocol) {
                WatchManUtil.initWatchMan(context)
                initTbsSettings()
                RPVerify.init(context)
                ZIMFacade.install(context)
                FaceunityManager.initFaceunity(context)
                initImSdk(context)
                ZegoEngineManager.createVideoZegoEngine()
                initCrashReport(context)
                // Sends device info tagged with the START stage; initAfterAgree sends the
                // AUTHORIZE stage instead.
                CommonConfigManager.pushDeviceInfo(CommonConfigManager.LaunchStage.START)
                // Registers only if the IM login has already reached LOGINED; see the checks in
                // registerMiPush.
                registerMiPush()
            }

            SvgaCache.init(context)
            NotificationHelper.createNotificationChannel()
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun initThirdPartySdk(application: Application) {
        val ttNo = UserManager.instance.getUserInfo()?.ttno ?: ""
        ImLogger.init(
            application, "YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_PUBLIC_KEY", LoginStateManager.channel, ttNo
        )
    }

    /**
     * Crash reports are delayed 20000 milliseconds, and the development-device flag follows
     * isPengpeng, so it is set for the pengpeng channel.
     */
    fun initCrashReport(application: Application) {
        val strategy = CrashReport.UserStrategy(application)
        strategy.setAppReportDelay(20000)
        CrashReport.initCrashReport(application, ThirdPartyKeys.buglyAppId, false, strategy)
        CrashReport.setDeviceId(application, CommonConfigManager.deviceToken)
        CrashReport.setDeviceModel(application, Build.MODEL)
        CrashReport.setAppChannel(application, LoginStateManager.channel)
        CrashReport.setAppVersion(application, "1.2.0")
        CrashReport.setAppPackage(application, "com.obvonia.pengpeng")
        CrashReport.setIsDevelopmentDevice(application, LoginStateManager.isPengpeng)
    }

    fun initImSdk(application: Application) {
        val sdkConfig = V2TIMSDKConfig()
        sdkConfig.logLevel = V2TIMSDKConfig.V2TIM_LOG_NONE

        val sdkListener = MyV2TIMSDKListener()
        // AppConfig.APP_ID must parse as an Int, or toInt throws NumberFormatException; inside
        // initAll the runCatching swallows it.
        V2TIMManager.getInstance().initSDK(application, AppConfig.APP_ID.toInt(), sdkConfig, sdkListener)
    }

    fun registerMiPush() {
        // Registration needs all three: the app in the foreground, the IM status LOGINED and the
        // protocol agreed. If any one fails, the method returns and nothing retries it.
        if (BaseApplication.instance.isInBackground || V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED || !LoginStateManager.isAgreeProtocol) {
            return
        }

        MiPushClient.registerPush(BaseApplication.instance, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
    }

    fun initTbsSettings() {
        val tbsSettings = HashMap<String, Any>()
        tbsSettings[TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER] = true
        tbsSettings[TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE] = true
        QbSdk.initTbsSettings(tbsSettings)
    }

    /**
     * getProcessName returns the package name on any exception, so a failed read counts as the
     * main process.
     */
    fun isMainProcess(): Boolean = "com.obvonia.pengpeng" == getProcessName()

    /** 获取当前进程名称 */
    fun getProcessName(): String {
        return try {
            val pid = Process.myPid()
            // /proc/<pid>/cmdline holds the process name followed by NUL padding, which the loop
            // below trims.
            val mBufferedReader = BufferedReader(FileReader(File("/proc/$pid/cmdline")))
            var processName = mBufferedReader.readLine()
            var end = processName.length - 1
            var firstSet = false
            var start = 0
            while (start <= end) {
                // Characters at or below ' ' (spaces, control characters and NUL) count as
                // padding. The loop first moves start past leading padding, then lowers end past
                // trailing padding. For example, "app" followed by two NULs ends with start 0 and
                // end 2, giving "app".
                val haveSpace = processName[if (!firstSet) start else end] <= ' '
                if (!firstSet) {
                    if (!haveSpace) {
                        firstSet = true
                    } else {
                        start++
                    }
                } else {
                    if (!haveSpace) {
                        break
                    } else {
                        end--
                    }
                }
            }
            // Input made only of padding leaves start at end + 1, so the result is an empty
            // string.
            processName = processName.subSequence(start, end + 1).toString()
            mBufferedReader.close()
            processName
        } catch (e: Exception) {
            // A null first line from readLine also lands here, through the NullPointerException
            // raised by processName.length.
            e.printStackTrace()
            "com.obvonia.pengpeng"
        }
    }

    /**
     * 首次同意协议后初始化必要的 SDK
     */
    fun initAfterAgree(context: Application, onFinished: () -> Unit = {}) {
        // The flag is set before any SDK starts, so a second call, even one made while this call
        // is still running, takes the else branch and calls onFinished at once.
        if (!LoginStateManager.isAgreeProtocol) {
            LoginStateManager.isAgreeProtocol = true

            UserPrefs.init(context)
            WatchManUtil.initWatchMan(context)
            initTbsSettings()
            val loginViewModel = LoginViewModel()
            // onFinished is passed to the one-key login callback and is not called directly here,
            // so it runs whenever that callback fires.
            loginViewModel.initOneKeyLogin(BaseApplication.instance) {
                onFinished()
            }
            CommonConfigManager.pushDeviceInfo(CommonConfigManager.LaunchStage.AUTHORIZE)
            RPVerify.init(context)
            ZIMFacade.install(context)
            FaceunityManager.initFaceunity(context)
            initImSdk(context)
            ZegoEngineManager.createVideoZegoEngine()
            initCrashReport(context)
            // Unlike initAll, nothing here is wrapped in runCatching, so an SDK exception reaches
            // the caller.
            registerMiPush()
        } else {
            onFinished()
        }
    }

    fun onForeground(context: Application) {
        // Enabled only when no session existed at the time initAll ran.
        if (isInit) {
            WatchManUtil.setSeniorCollectEnabled(true)
        }
    }

    /** IM SDK 连接状态监听 */
    class MyV2TIMSDKListener : V2TIMSDKListener() {
        override fun onConnectFailed(code: Int, error: String?) {
            ImLogger.log(ImLogModule.chat, "Im_Init_onConnectFailed-->code:" + code + ",error:" + error)
            // Subscribers to IM_CONNECT_FAILED receive true; the code and the error text go only
            // to the log.
            LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").post(true)
        }

        override fun onConnectSuccess() {
            ImLogger.log(ImLogModule.chat, "Im_Init_onConnectSuccess")
            LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").post(true)
        }

        override fun onConnecting() {
            ImLogger.log(ImLogModule.chat, "Im_Init_onConnecting")
        }

        /**
         * Being kicked offline and signature expiry are handled the same way: log to both loggers,
         * then call logoutAndDisconnect(true).
         */
        override fun onKickedOffline() {
            ImLogger.log(ImLogModule.chat, "Im_Init_onKickedOffline")
            Logger.log("logout", "onKickedOffline")
            LoginManager.logoutAndDisconnect(true)
        }

        override fun onUserSigExpired() {
            ImLogger.log(ImLogModule.chat, "Im_Init_onUserSigExpired")
            Logger.log("logout", "onUserSigExpired")
            LoginManager.logoutAndDisconnect(true)
        }
    }
}
