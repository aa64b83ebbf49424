/*
 * Shows a centred block of build details as text and closes on its close button.
 */
package com.nordeza.tata.common.dialog

import android.content.Context
import android.widget.TextView
import app.config.LoginStateManager
import app.config.R
import app.config.ServerConfig
import app.util.AppInstallChecker
import app.viewscope.click
import com.lxj.xpopup.core.CenterPopupView

/** The build's details for testers: version, channel and the servers it talks to. */
class BuildInfoDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_build_info

    override fun onCreate() {
        super.onCreate()
        // The lines are read once, at creation, from the install checker, login state and server
        // config and then joined with newlines. ServerConfig.isUseProd picks the 正式 or 测试 label.
        findViewById<TextView>(R.id.build_info_tv).text = listOf(
            "版本：${AppInstallChecker.getVersionName()}",
            "渠道：${LoginStateManager.channel}",
            "环境：${if (ServerConfig.isUseProd) "正式" else "测试"}",
            "接口：${ServerConfig.currentApiUrl}"
        ).joinToString("\n")
        findViewById<TextView>(R.id.build_info_close_tv).click { dismiss() }
    }
}
