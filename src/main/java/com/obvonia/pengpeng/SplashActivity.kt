/*
 * Decides where a launch goes. If this activity is not the task root, it forwards the intent's
 * router target and finishes. Otherwise it logs a start-up event and waits for one-key login setup
 * before checking the session. A valid session enters the app and then routes any push or link
 * target; without one, the login cover opens.
 */
package com.obvonia.pengpeng

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.base.BaseApplication
import databinding.SplashBinding
import push.OfflineMessageParser
import analytics.DebugConfig
import app.user.AppRouter
import app.user.LoginManager
import app.user.LoginViewModel

/**
 * 目前这个闪屏看上去更像是项目初始化处理页面
 *
 */
@Route(path = "/app/splash")
class SplashActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the bar colours are in place before
        // the first layout.
        initStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(inflateBinding().root)
        startApp()
    }

    private fun startApp() {
        // 点击通知栏或者其他方式打开app进入其他页面的情况
        if (!isTaskRoot) {
            val intent = this.intent
            // The router extra takes precedence over the data URI. If both are null, openRouter
            // returns without routing.
            openRouter(intent.getStringExtra("router") ?: intent.dataString, false)
            finish()
            return
        }

        DebugConfig.logEvent("start_up")

        LoginViewModel().initOneKeyLogin(application) {
            routeAfterSplash()
        }
    }

    private fun routeAfterSplash() {
        if (LoginManager.hasValidSession()) {
            // 已登录：进入应用后处理推送或外部链接的跳转
            BaseApplication.instance.enterApp(doNext = {
                val text = OfflineMessageParser.parse(intent)
                val router = text?.router ?: intent.dataString
                router?.let { openRouter(it, true) }
            })
        } else {
            ARouter.getInstance().build("/login/loginCover")
                .withTransition(0, 0)
                .greenChannel()
                .navigation(this)
            // Finishing keeps the splash screen out of the back stack behind the login cover.
            finish()
        }
    }

    private fun openRouter(router: String?, longTime: Boolean) {
        router ?: return
        // Example: a target routed after entering the app waits 888 ms, while a non-root launch
        // posts with a 0 ms delay to the next main-loop pass.
        Handler(Looper.getMainLooper()).postDelayed({
            AppRouter.route(router)
        }, if (longTime) 888L else 0L)
    }

    override fun onPause() {
        overridePendingTransition(0, 0)
        super.onPause()
    }

    /**
     * 初始化状态栏
     *
     */
    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor("#FFFFFF")
            .navigationBarColor("#FFFFFF")
            .statusBarDarkFont(true, 0f)
            .init()
    }

    private fun inflateBinding(): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }
}
