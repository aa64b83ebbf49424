/*
 * Routes the app to web pages, native screens, a toast and a customer-service chat through
 * RouteNavigator and the Meiqia SDK. Most entry points end in openWebPage, which targets the
 * translucent web route and passes the URL under INFO_KEY. Those URLs come from UserInfoHolder
 * fields, the user's gender, the app config or the caller. openWithdrawal and initCustomerService
 * navigate only inside an asynchronous callback, so the screen may change after the call has
 * returned.
 */
package app.user

import app.config.UserInfoHolder
import com.nordeza.tata.common.util.AppToast
import com.nordeza.tata.common.base.BaseApplication
import com.meiqia.core.callback.OnInitCallback
import com.meiqia.meiqiasdk.util.MQConfig
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import router.RouteNavigator

/**
 * 页面跳转辅助类
 * 封装 RouteNavigator 跳转调用
 */
object AppNavigator {

    /**
     * 打开用户协议 H5
     */
    fun openUserAgreement() {
        openWebPage(UserInfoHolder.userServicesPage)
    }

    /**
     * 打开隐私政策 H5
     */
    fun openPrivacyPolicy() {
        openWebPage(UserInfoHolder.androidPrivacyPolicyPage)
    }

    /**
     * 打开关于我们 H5
     */
    fun openAboutUs() {
        openWebPage(UserInfoHolder.sdkContentPage)
    }


    /**
     * 打开用户引导页
     */
    fun openGuidePage() {
        // Gender picks the fragment after "#/": a male user gets ".../index.html#/maleGuide" and
        // any other user gets "#/femaleGuide".
        val key = if (UserManager.instance.isMale()) "maleGuide" else "femaleGuide"
        val url = "file:android_asset/html/guide/index.html#/$key"
        RouteNavigator.to("/common/webTranslucent") {
            withString("INFO_KEY", url)
            // Unlike openWebPage, this sends no isImmersive flag and turns the progress bar off.
            withBoolean("hasProgress", false)
        }
    }

    /**
     * 打开提现入口
     * 根据后台 appConfig.withdrawalWay 配置动态决策：
     *   type==1 且 url 非空 → H5 内嵌
     *   其余（type 非 1 或 url 缺失）→ 原生提现页
     */
    fun openWithdrawal() {
        // The branch below runs inside the callback, using the config it receives.
        CommonConfigManager.loadAppConfig(awaitApi = false) {
            val way = it.withdrawalWay
            // Both conditions must hold: type 1 with a null or "" url still goes to the native
            // teller page, as does any other type.
            if (way?.type == 1 && !way.url.isNullOrEmpty()) {
                openWebPage(way.url!!)
            } else {
                RouteNavigator.open("/wallet/teller")
            }
        }
    }

    /**
     * 打开指定 URL 的 Web 页面
     * @param isImmersive 是否沉浸式，默认 true
     */
    fun openWebPage(url: String, isImmersive: Boolean? = true) {
        RouteNavigator.to("/common/webTranslucent") {
            withString("INFO_KEY", url)
            // A null argument is treated like the default, so the route always receives true or
            // false.
            withBoolean("isImmersive", isImmersive ?: true)
        }

    }

    /**
     * 打开用户主页
     */
    fun openUserProfile(uid: String?) {
        RouteNavigator.navigate("/home/userDetail", uid)
    }

    /**
     * 收银台订单（useLLP=1）：在 H5 收银台打开订单地址
     */
    fun payOrder(order: String) {
        openWebPage(order)
    }

    /**
     * 打开充值 H5（充值弹窗的任务入口），uid 作为 id 参数
     */
    fun openRecharge(uid: String?) {
        // A null uid gives a trailing "?id=" with an empty value, not "?id=null".
        openWebPage(UserInfoHolder.recharge + "?id=" + uid.orEmpty())
    }

    /**
     * 短提示（应用级，无需页面）
     */
    fun show(content: String) {
        AppToast.show(content)
    }

    fun openHelpCenter() {
        openWebPage(UserInfoHolder.helpCenter)
    }

    /**
     * The defaults are read from the current user on each call, and any missing value becomes an
     * empty string in the client info.
     */
    fun initCustomerService(name: String? = UserManager.instance.getUserInfo()?.uid,
                            nickname: String? = UserManager.instance.getUserInfo()?.nickname,
                            avatar: String? = UserManager.instance.getUserInfo()?.avatar) {

        val context = BaseApplication.instance
        MQConfig.init(context, "YOUR_MEIQIA_APP_KEY", object : OnInitCallback {
            override fun onSuccess(clientId: String) {
                //配置用户信息
                val clientInfo: HashMap<String, String> = HashMap()
                clientInfo["name"] = nickname ?: ""
                clientInfo["avatar"] = avatar ?: ""
                // The uid goes into the "comment" field, while the "name" field gets the nickname.
                clientInfo["comment"] = name ?: ""
                val intent = MQIntentBuilder(BaseApplication.instance)
                    .setClientInfo(clientInfo)
                    .build()

                // The chat activity is started from the application instance, and only after init
                // succeeds.
                BaseApplication.instance.startActivity(intent)
            }

            // Init failures are ignored, so the chat simply does not open.
            override fun onFailure(code: Int, message: String) {}
        })
    }

}
