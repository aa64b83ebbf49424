/*
 * Base class for view-binding screens. onCreate locks portrait, builds and shows the subclass's
 * binding, styles the system bars and then runs the init hooks in a fixed order. Each lifecycle
 * callback writes a log line under the activity category when that category is non-null. onResume
 * re-checks the IM login, starts analytics for the page, clears chat notifications and shows
 * queued popups. onPause ends the analytics page and dismisses the two singleton dialogs.
 */
package com.nordeza.tata.common.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.nordeza.tata.common.dialog.CommendMaleDialog
import com.nordeza.tata.common.dialog.FastHeartDialog
import com.nordeza.tata.common.dialog.LoadingDialog
import com.lxj.xpopup.core.BasePopupView
import com.tencent.imsdk.v2.V2TIMManager
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import log.Logger as LogManager
import app.log.LogCategory as LogType
import log.Logger
import app.user.ChatNotifier
import app.user.DialogHelper
import app.user.RedPacketPopupManager
import app.user.LoginManager
import app.config.R

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate from createBinding, so reading it earlier, such as from a field
     * initialiser, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    /**
     * Null until showLoadingDialog runs; each call replaces the stored reference.
     */
    var popupView: BasePopupView? = null

    // 已登录但 IM 未登录（也未在登录中）时重新登录 IM
    fun checkLoginStatus() {
        // The popup is requested only when a valid session exists and the IM status is neither 1
        // nor 2; any other case does nothing.
        if (LoginManager.hasValidSession() && V2TIMManager.getInstance().loginStatus != 2 && V2TIMManager.getInstance().loginStatus != 1) {
            BaseApplication.instance.showLoginPopup(false)
        }

    }

    /**
     * 禁止系统动态字体
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        // Runs on every resource lookup. For example, a system fontScale of 1.3 is written back as
        // 1.0 on the shared configuration, so later calls see 1.0 and skip the update.
        if (res.configuration.fontScale != 1.0f) {
            val configuration: Configuration = res.configuration
            configuration.fontScale = 1.0f
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return res
    }

    open fun initImmersionBar() {
        // fitsSystemWindows(true) pads the content so it does not draw under the bars. Dark status
        // text and dark navigation icons are fixed here whatever colours the getters return.
        ImmersionBar.with(this)
            .statusBarColor(getStatusBarColor())
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(getNavigationBarColor())
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .init()
    }

    @ColorRes
    open fun getNavigationBarColor(): Int {
        // Defaults to the status bar colour, so overriding only getStatusBarColor recolours both
        // bars.
        return getStatusBarColor()
    }

    @ColorRes
    open fun getStatusBarColor(): Int {
        return R.color.Mg
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the share SDK after super, whatever the request code, so its
        // callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        var activity = LogType.activity
        LogManager.log(activity, "${javaClass.simpleName}-->onActivityResult:${data}")

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window starts in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView. initView then runs with views attached,
        // initData before listeners, and observers last.
        binding = createBinding()
        setContentView(binding.root)
        initImmersionBar()
        initView()
        initData()
        initListener()
        initObserver()
        LogType.activity?.let {
            LogManager.log(
                it,
                "${javaClass.simpleName}-->onCreate:${savedInstanceState}"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogType.activity?.let { LogManager.log(it, "${javaClass.simpleName}-->onDestroy") }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogType.activity?.let {
            LogManager.log(
                it,
                "${javaClass.simpleName}-->onNewIntent:${intent}"
            )
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.name)
        MobclickAgent.onPause(this)
        //关闭弹窗
        CommendMaleDialog.getInstance()?.get()?.dismiss()
        FastHeartDialog.instance?.get()?.dismiss()

        LogType.activity?.let { LogManager.log(it, "${javaClass.simpleName}-->onPause") }
        // A second entry goes to the "debug" tag even when the activity category is null.
        Logger.log("debug", "${javaClass.simpleName}-->onPause")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        LogType.activity?.let {
            LogManager.log(
                it,
                "${javaClass.simpleName}-->onRequestPermissionsResult:${permissions}"
            )
        }
        // The log entry is written before the call is forwarded to super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onRestart() {
        super.onRestart()
        LogType.activity?.let { LogManager.log(it, "${javaClass.simpleName}-->onRestart") }
    }

    override fun onResume() {
        super.onResume()
        LogType.activity?.let { LogManager.log(it, "${javaClass.simpleName}-->onResume") }
        // The IM check runs before analytics and notification clearing on every resume, including
        // returns from other screens.
        checkLoginStatus()
        MobclickAgent.onPageStart(javaClass.name)
        MobclickAgent.onResume(this)
        ChatNotifier.cancelAllNotifications()
        ChatNotifier.clearSystemNotifications()
        // Any exception from the popup managers is swallowed, so a failure there cannot break
        // onResume.
        kotlin.runCatching {
            checkPendingDialogs()
        }
    }

    override fun onStart() {
        super.onStart()
        LogType.activity?.let { LogManager.log(it, "${javaClass.simpleName}-->onStart") }
    }

    override fun onStop() {
        super.onStop()

        LogType.activity?.let { LogManager.log(it, "${javaClass.simpleName}-->onStop") }
        Logger.log("debug", "${javaClass.simpleName}-->onStop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        LogType.activity?.let {
            LogManager.log(
                it,
                "${javaClass.simpleName}-->onWindowFocusChanged:${hasFocus}"
            )
        }
    }


    abstract fun createBinding(): T

    abstract fun initView()

    open fun initData() {}

    abstract fun initListener()

    /** Observes the live data and events the page reacts to, once its views and listeners are set. */
    open fun initObserver() {}

    // 创建一个方法设置多个View的点击事件监听器
    fun setClickListeners(click: View.OnClickListener, vararg views: View) {
        // All views share one listener instance; with no views passed, nothing is set.
        views.forEach { view ->
            view.setOnClickListener(click)
        }
    }

    fun showLoadingDialog() {
        popupView = LoadingDialog.show2(this)
    }

    fun checkPendingDialogs() {
        // The red packet refresh always runs; the queued dialog is shown only when the helper
        // reports one pending.
        RedPacketPopupManager.instance.refreshPopup(this)

        if (DialogHelper.getInstance().hasPendingDialog()) {
            DialogHelper.showPendingDialog()
        }
    }
}
