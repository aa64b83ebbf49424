/*
 * Runs once when the app process starts. If AppConfig allows SDK setup, the router is initialised
 * first and AppConfig is then initialised with this application.
 */
package com.obvonia.pengpeng

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.nordeza.tata.common.base.BaseApplication
import app.user.AppNavigator
import config.AppConfig

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        if (AppConfig.canInitSdk()) {
            initSdk()
            AppConfig.init(this)
        }
    }

    private fun initSdk() {
        ARouter.init(this)
    }

    private fun setupSdk(application: Application) {

    }

    private fun showToast(context: Context, content: String?) {
        // Null content is dropped without showing anything.
        content ?: return
        AppNavigator.show(content)
    }
}
