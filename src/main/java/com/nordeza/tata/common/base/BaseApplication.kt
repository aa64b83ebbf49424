/*
 * Application subclass that sets up process-wide state and drives login to the IM service. On
 * creation it initialises MMKV, stores itself in the companion's instance, tracks activities in
 * ActivityStack through lifecycle callbacks and watches whether the process is in the foreground
 * or background. loginIm finds the user, either from UserManager or from cached JSON in MMKV, and
 * logs into V2TIMManager with the stored signature. On success it records the server time, posts
 * IM_LOGIN_SUCCESS and calls initPush, which sets up at most one push service, chosen by
 * PushBrandChecker.
 */
package com.nordeza.tata.common.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.msp.push.HeytapPushManager
import com.hihonor.push.sdk.HonorInstanceId
import com.hihonor.push.sdk.HonorMessaging
import com.hihonor.push.sdk.common.data.ApiException
import com.hihonor.push.sdk.tasks.OnCompleteListener
import com.hihonor.push.sdk.tasks.Task
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import com.nordeza.tata.common.dialog.JurisdictionDialog
import com.nordeza.tata.common.net.entity.UserBaseInfoResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.meizu.cloud.pushsdk.PushManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient
import app.config.LoginStateManager
import app.thread.ThreadPool
import heytap.HeytapPushCallback
import app.log.ImLogModule
import app.log.ImLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.user.ActivityStack
import app.user.AudioCallNotificationManager
import app.user.CommonConfigManager
import app.user.MatchCallManager
import app.user.UserManager
import app.user.VideoCallNotificationManager
import com.hjq.permissions.XXPermissions
import push.PushTokenHelper
import com.google.gson.reflect.TypeToken
import startup.AppContextInitializer
import analytics.Analytics
import log.Logger
import app.util.JsonUtil
import app.util.MmkvUtil
import app.util.PushBrandChecker

/**
 * Open so subclasses can override showJurisdictionDialog. registerCallbacks casts the Application
 * it gets to BaseApplication, so it must only be called with this type.
 */
open class BaseApplication : Application() {

    companion object {
        /**
         * Set in registerCallbacks, which runs from onCreate. Reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication

        /**
         * Called only from a ThreadPool worker, off the main thread. A non-empty token is saved
         * and then uploaded. An empty token leaves the stored token as it was.
         */
        private fun fetchHuaweiToken(app: BaseApplication) {
            try {
                val token = HmsInstanceId.getInstance(app).getToken("YOUR_HMS_APP_ID", "HCM")
                if (!TextUtils.isEmpty(token)) {
                    PushTokenHelper.getInstance().saveToken(token)
                    PushTokenHelper.getInstance().upload()
                }
            } catch (e: Throwable) {}
        }

        /**
         * Same save-then-upload flow as fetchHuaweiToken, using the HonorInstanceId token. Here
         * only ApiException is caught.
         */
        private fun fetchHonorToken(app: BaseApplication) {
            try {
                val token = HonorInstanceId.getInstance(app).pushToken
                if (!TextUtils.isEmpty(token)) {
                    PushTokenHelper.getInstance().saveToken(token)
                    PushTokenHelper.getInstance().upload()
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        }

        /**
         * Target of the turnOnPush callback. Only result code 0 leads to reading the regId, saving
         * it and uploading it. Any other code does nothing.
         */
        private fun onVivoTurnOnResult(app: BaseApplication, code: Int) {
            if (code == 0) {
                val regId = PushClient.getInstance(app.applicationContext).regId
                PushTokenHelper.getInstance().saveToken(regId)
                PushTokenHelper.getInstance().upload()
            }
        }
    }

    /**
     * Holds the popup most recently built by showJurisdictionDialog. Each call replaces it, and
     * dismissJurisdictionDialog dismisses only this latest one.
     */
    var jurisdictionDialog: JurisdictionDialog? = null

    /**
     * Written by ApplicationLifecycleObserver: true after the process stops, false after it starts
     * again.
     */
    var isInBackground: Boolean = false

    /**
     * Main-dispatcher scope used by loginIm. Nothing in this class cancels it, so launched login
     * work lives as long as the process does.
     */
    private val scope = MainScope()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so AppContextInitializer gets the application as soon as a base
        // context exists.
        AppContextInitializer.init(this)
    }
    /**
     * Pins fontScale to 1.0 so text sizes ignore the system font-size setting. Example: with a
     * system scale of 1.3, the first call rewrites the configuration to 1.0 and updates the
     * Resources. Later calls see 1.0 and return res unchanged.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        return if (res.configuration.fontScale == 1.0f) {
            res
        } else {
            res.apply {
                configuration.fontScale = 1.0f
                updateConfiguration(configuration, displayMetrics)
            }
        }
    }

    fun dismissJurisdictionDialog() {
        if (jurisdictionDialog != null) {
            jurisdictionDialog!!.dismiss()
        }
    }

    /**
     * Updated from V2TIMManager.serverTime on each successful IM login. It stays 0 until the first
     * one.
     */
    var serverTime: Long = 0L

    /**
     * Set to true only in the MiPushClient branch of initPush, after the protocol is agreed.
     * Nothing in this class resets it.
     */
    var miPushRegistered = false

    /**
     * The order of the branches decides the service if more than one check matches. If none match,
     * no push service is set up. Called from the IM login success callback, so it runs again on
     * each successful login.
     */
    fun initPush() {
        if(PushBrandChecker.isHuawei()){
            // Turning push on and fetching the token are not chained. The token fetch starts on
            // the executor right away, without waiting for the listener.
            HmsMessaging.getInstance(this).turnOnPush().addOnCompleteListener { }
            ThreadPool.getExecutor().execute {
                fetchHuaweiToken(this@BaseApplication)
            }
        }else if(PushBrandChecker.isHonor()){
            HonorMessaging.getInstance(this).turnOnPush()
                .addOnCompleteListener(object : OnCompleteListener<Void?> {
                    override fun onComplete(task: Task<Void?>?) {
                        task?.let {
                            if (!it.isSuccessful) {
                            }
                        }
                    }
                })
            ThreadPool.getExecutor().execute {
                fetchHonorToken(this@BaseApplication)
            }

        }else if(PushBrandChecker.isOppo()){
            // The callback is attached to the application before register is called with it.
            val heytapPushCallback = HeytapPushCallback().apply { this.attach(this@BaseApplication)}
            HeytapPushManager.init(this@BaseApplication, false)
            HeytapPushManager.register(this@BaseApplication, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", heytapPushCallback)
        }else if(PushBrandChecker.isVivo()){
            PushClient.getInstance(applicationContext).initialize()
            PushClient.getInstance(applicationContext).turnOnPush { code ->
                onVivoTurnOnResult(this@BaseApplication, code)
            }
        }else if(PushBrandChecker.isXiaomi()){
            // Registration waits for the user's agreement to the protocol. Otherwise this branch
            // does nothing and miPushRegistered stays false.
            if (LoginStateManager.isAgreeProtocol) {
                miPushRegistered = true
                MiPushClient.registerPush(this@BaseApplication, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
            }
        }else if(PushBrandChecker.isMeizu()){
            PushManager.register(this@BaseApplication, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        }
    }
    /**
     * Each call launches one coroutine on the main scope. First it takes the user from
     * UserManager, or else decodes BASE_INFO_BEAN JSON on IO and caches it. It stops if there is
     * no user, attempts IM login only when a signature exists, and navigates home separately from
     * the login result. fromLogin only prefixes the tracked error code, and isQuickLogin only
     * picks enterType.
     */
    fun loginIm(
        navigateHome: Boolean = true,
        onLoginSuccess: () -> Unit = {},
        fromLogin: Boolean = false,
        isQuickLogin: Boolean = false
    ) {
        scope.launch {
            var userBean = UserManager.instance.getUserInfo()
            if (userBean == null) {
                withContext(Dispatchers.IO) {
                    // Any failure while reading or parsing is dropped here. userBean then stays
                    // null, and the uid check ends the coroutine.
                    runCatching {
                        val json = MmkvUtil.getStringSharded("BASE_INFO_BEAN", "")
                        if (!json.isNullOrEmpty()) {
                            val adapter = JsonUtil.moshi.adapter<UserBaseInfoResponse>(object : TypeToken<UserBaseInfoResponse>() {}.type)
                            userBean = adapter.fromJson(json)
                            UserManager.instance.setUserInfo(userBean)
                        }
                    }
                }
            }

            // Without a uid nothing else runs: no IM login and no navigation home.
            val uid = userBean?.uid ?: return@launch
            val sig = MmkvUtil.getStringSharded("IM_SIG", "")

            if (!sig.isNullOrEmpty()) {
                // Skips a new login while the SDK is already logged in or logging in. In that case
                // no callback fires, so IM_LOGIN_SUCCESS and initPush do not run from this call.
                if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED &&
                    V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINING) {
                    V2TIMManager.getInstance().login(uid, sig, object : V2TIMCallback {
                        override fun onError(code: Int, desc: String?) {
                            ImLogger.log(ImLogModule.room, "Im_Login_OnError code:${code}")
                            // Posted only when the caller asked not to go home, for example
                            // through showLoginPopup(false).
                            if (!navigateHome) {
                                LiveEventBus.get<Boolean>("GET_IM_SIGN").post(true)
                            }

                            // Example: code 100 gives "login:100" when fromLogin is true, and
                            // "100" otherwise.
                            val errorCode = if (fromLogin) {
                                "login:$code"
                            } else {
                                "$code"
                            }
                            Analytics.trackLoginFailure(
                                method = 34,
                                errorCode = errorCode,
                                page = "2"
                            )
                        }

                        override fun onSuccess() {
                            Analytics.trackLoginSuccess(
                                method = 52,
                                enterType = if (isQuickLogin) "2" else "1"
                            )
                            ImLogger.log(ImLogModule.room, "Im_Login_OnSuccess")

                            serverTime = V2TIMManager.getInstance().serverTime

                            LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS").post(
                                true
                            )

                            initPush()
                        }
                    })
                }
            }

            // Runs right after login() is issued, not inside its callbacks, so the home page opens
            // whether or not IM login succeeds.
            if (navigateHome) {
                // The open activities are captured before the config loads. They are finished only
                // after the home route is launched, and onLoginSuccess runs last.
                val activities = ActivityStack.instance.popAllActivities()
                CommonConfigManager.loadAppConfig { commonAppConfigBean ->
                    ARouter.getInstance().build("/home/homePage")
                        .withTransition(0, 0)
                        .greenChannel()
                        .navigation(this@BaseApplication)
                    ActivityStack.instance.finishActivities(activities)
                    onLoginSuccess.invoke()
                }
            }
        }
    }

    /** 已登录进入应用：登录 IM 后进入首页，再执行 doNext */
    fun enterApp(doNext: () -> Unit = {}) {
        loginIm(onLoginSuccess = doNext)
    }

    /** IM 掉线时重新登录 IM */
    fun showLoginPopup(navigateHome: Boolean) {
        loginIm(navigateHome = navigateHome)
    }

    /** 申请权限时在顶部说明该权限的用途 */
    fun setPermissionScene(type: Int) {
        showJurisdictionDialog(type)
    }

    /** 权限已有结果，收起说明 */
    fun initAfterPermission() {
        dismissJurisdictionDialog()
    }

    /**
     * MMKV is initialised before super.onCreate and before the callbacks are registered, so any
     * later MmkvUtil read finds it ready.
     */
    override fun onCreate() {
        MMKV.initialize(this)
        super.onCreate()
        registerCallbacks(this)

        // 监听应用生命周期
        val lifecycleObserver = ApplicationLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }
    /**
     * 注册ActivityLifecycleCallbacks
     */
    fun registerCallbacks(application: Application) {
        // The cast throws ClassCastException for any other Application.
        instance = application as BaseApplication
        instance.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityStack.instance.addActivity(activity)
            }

            // Call overlays are cleared for the activity before it leaves ActivityStack.
            override fun onActivityDestroyed(activity: Activity) {
                AudioCallNotificationManager.clearOverlaysFor(activity)
                VideoCallNotificationManager.removeViewsFor(activity)

                ActivityStack.instance.removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            // Only a FragmentActivity becomes currentActivity. If a plain Activity resumes on top,
            // the previous FragmentActivity stays current.
            override fun onActivityResumed(activity: Activity) {
                //更新栈顶Activity引用
                if (activity is FragmentActivity) {
                    ActivityStack.instance.currentActivity = activity
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {

            }

            // Overlays are restored on each start, pairing with their removal in
            // onActivityDestroyed.
            override fun onActivityStarted(activity: Activity) {
                AudioCallNotificationManager.showCallOverlayIfNeeded(activity)

                // 显示视频通话的小窗口通知
                VideoCallNotificationManager.restoreViewFor(activity)
            }

            override fun onActivityStopped(activity: Activity) {}
        })
    }
    /**
     * Registered on ProcessLifecycleOwner, so onStart and onStop fire for the app as a whole, not
     * for each activity.
     */
    inner class ApplicationLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            isInBackground = false
            Logger.log("BaseApplication", "onAppForeground")
            LiveEventBus.get<Boolean>("APP_BACKGROUND").post(false)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            isInBackground = true
            Logger.log("BaseApplication", "onAppBackground")
            LiveEventBus.get<Boolean>("APP_BACKGROUND").post(true)
            // 应用进入后台，重置匹配弹窗状态
            MatchCallManager.matchDialogShowing = false
        }
    }

    /**
     * Does nothing while no FragmentActivity has resumed. For type 6 the popup is skipped if
     * READ_PHONE_STATE is already granted, and otherwise it cannot be closed by back press or an
     * outside tap. Other types keep XPopup's default closing. Both variants sit at the bottom,
     * slide in from the top and have no shadow.
     */
    open fun showJurisdictionDialog(type: Int) {
        val cur = ActivityStack.instance.currentActivity
        cur?.let {
            jurisdictionDialog = JurisdictionDialog(it, type)
            if (type == 6) {//需要非流量权限时候判断是否已经开启
                if (XXPermissions.isGranted(it, Manifest.permission.READ_PHONE_STATE)) return
                XPopup.Builder(it)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .asCustom(jurisdictionDialog)
                    .show()
            } else {
                XPopup.Builder(it)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .asCustom(jurisdictionDialog)
                    .show()
            }
        }
    }

}
