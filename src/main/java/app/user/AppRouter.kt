/*
 * Turns a route string, either an app link or a web address, into the matching screen, system
 * settings page or dialog, using the current activity from ActivityStack where one is needed.
 * route first drops "tata:/" and matches the remaining path exactly. It then matches the full
 * string against the tab bar and level links. Last, it checks prefixes for web pages, user homes,
 * life details and chats. Strings that match nothing are ignored. requestMediaPermissions and
 * openHomePage are also called from outside, and route uses openHomePage to pick a home tab.
 */
package app.user

import android.content.Intent
import app.config.R
import app.config.UserInfoHolder
import app.util.SystemSettingsRouter
import app.viewscope.onPermissionResult
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.dialog.BasePermissionRefusedDialog
import com.nordeza.tata.common.dialog.BuyDiamondListDialog
import com.nordeza.tata.common.net.entity.BuyDiamondDialogFrontPage
import com.nordeza.tata.common.net.entity.BuyDiamondDialogType
import com.nordeza.tata.common.net.entity.BuyDiamondViewFrontPage
import com.nordeza.tata.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.google.gson.JsonObject
import router.RouteNavigator
import com.hjq.permissions.XXPermissions

object AppRouter {

    fun route(router: String, params: JsonObject? = null) {
        var url = router.replace("tata:/", "")
        when (url) {
            "/system/floatWindow" -> {
                //悬浮框设置
                SystemSettingsRouter.openFloatWindowSetting(BaseApplication.instance)
                return
            }
            "/system/notification" -> {
                //通知设置
                SystemSettingsRouter.openNotificationSetting(BaseApplication.instance)
                return
            }
            "/system/setting" -> {
                //系统设置
                SystemSettingsRouter.openAppSetting(BaseApplication.instance)
                return
            }
            "/wallet/rechargePop" -> {
                // The dialog defaults to the unknown page and type. It switches to the chat page
                // and type only when a peer-to-peer message activity is on top.
                var dialogGo = BuyDiamondDialogFrontPage.UNKNOWN_GO.frontPage
                var dialogType = BuyDiamondDialogType.UNKNOWN.type
                if (ActivityStack.instance.isP2PMessageActivity) {
                    dialogGo = BuyDiamondDialogFrontPage.P2P_CHAT_GO.frontPage
                    dialogType = BuyDiamondDialogType.CHAT.type
                }
                BuyDiamondListDialog.show(page = dialogGo, dialogType = dialogType)
                return
            }
            "/systemNotice" -> {
                //系统通知
                ChatNotifier.notifySystemMessage("1001", "", "")
                return
            }
            "/messgae/list" -> {
                //消息
                openHomePage(3)
                return
            }
            "/toExperience" -> {
                //去体验
                UserManager.instance.isMale()
                openHomePage(2)
                return
            }
            "/visitor" -> {
                //访客
                RouteNavigator.navigate("/see/me")
                return
            }
            "/skipNewUserGuide" -> {
                //新手引导
                val find: Boolean = ActivityStack.activityStack?.any {
                    val name = it?.javaClass?.simpleName ?: ""
                    (name.contains("SettingActivity"))
                } ?: false
                if (find) {
                    // When a settings activity exists, the current activity is finished only if it
                    // is a WebTranslucentActivity, and no navigation happens. Otherwise the home
                    // page opens on tab 11.
                    val activity = ActivityStack.instance.currentActivity
                    if (activity!=null) {
                        if (activity.javaClass.simpleName.contains("WebTranslucentActivity")) {
                            ActivityStack.instance.currentActivity?.finish()
                        }
                    }
                } else {
                    openHomePage(11)
                }
                return
            }
            "/user/realName" -> {
                //实名认证
                val activity = ActivityStack.instance.currentActivity
                // With no current activity, certification is skipped without any message.
                if (activity != null) {
                    PhoneManager.instance.requireCertification(activity)
                }
                return
            }
            "/kefu" -> {
                //客服
                AppNavigator.initCustomerService()
                return
            }
            "/wallet/topup" -> {
                //钻石充值
                RouteNavigator.navigateWithConfigurer(url) {
                    it.withString("INFO_KEY", BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage)
                    it.withString("couponId", params?.asJsonObject?.get("couponId")?.asString ?: "")
                }
                return
            }
            "/wallet/exchange" -> {
                //兑换钻石
                RouteNavigator.navigate(url)
                return
            }
            "/wallet/teller" -> {
                //提现
                AppNavigator.openWithdrawal()
                return
            }
            "/user/realHeader" -> {
                //模版头像详情页
                RouteNavigator.navigate(url)
                return
            }
            "/user/edit" -> {
                //编辑资料
                RouteNavigator.navigate(url)
                return
            }
            "/life/publish" -> {
                //编辑生活
                RouteNavigator.navigate(url)
                return
            }
            "/messgae/setting" -> {
                //消息设置
                RouteNavigator.navigate("/permission/setting/")
                return
            }
            "/user/figureAuth" -> {
                //形象认证
                AppNavigator.openWebPage(UserInfoHolder.figureAuthUrl())
                return
            }
            "/add/commonWords" -> {
                //常用语
                RouteNavigator.navigate(url)
                return
            }
            "/user/feedback" -> {
                //反馈
                RouteNavigator.navigate(url)
                return
            }
            "/wallet/index" -> {
                //钱包
                RouteNavigator.navigate(url)
                return
            }
        }
        // Compares the unstripped string. The tab bar links reduce to paths such as
        // "/tabbar/index=1", which the first block does not list. Index 1 maps to tab 11, index 2
        // to tab 1 and index 3 to tab 2.
        when (router) {
            "tata://tabbar/index=1" -> {
                openHomePage(11)
                return
            }
            "tata://tabbar/index=2" -> {
                openHomePage(1)
                return
            }
            "tata://tabbar/index=3" -> {
                openHomePage(2)
                return
            }
            "tata://user/level" -> {
                //用户等级
                AppNavigator.openWebPage(UserInfoHolder.level)
                return
            }
        }
        // The "http" prefix also covers "https" addresses. The navigationBar flag is forwarded
        // only when params contains that key.
        if (router.startsWith("http")) {
            if (params != null && params.has("navigationBar")) {
                AppNavigator.openWebPage(router, params.get("navigationBar").asBoolean)
            } else {
                AppNavigator.openWebPage(router)
            }
        } else if (router.startsWith("tata://user/home?uid=")) {
            val uid = router.replace("tata://user/home?uid=", "").trim()
            RouteNavigator.navigateWithParam("/home/userDetail", uid)

        } else if (router.startsWith("tata://life/info?id=")) {
            val id = router.replace("tata://life/info?id=", "").trim()
            RouteNavigator.navigateWithParam("/life/detail", id)

        } else if (router.startsWith("tata://message/detail?uid=")) {
            val uid = router.replace("tata://message/detail?uid=", "").trim()
            ChatNotifier.openP2pChat(uid)

            // After the chat opens, true is posted on "CHECK_HAS_CALL" with a 200 ms delay.
            LiveEventBus.get<Boolean>("CHECK_HAS_CALL").postDelay(true, 200)
        }
    }

    /**
     * 申请相机和存储权限，通过后打开特效页
     */
    fun requestMediaPermissions() {
        // Nothing happens, not even a toast, when there is no current activity.
        val activity = ActivityStack.instance.currentActivity
        if (activity!=null) {
            // Teen mode blocks the feature with a tip before any permission is requested.
            if (UserManager.instance.isTeenFlag()) {
                AppToast.show(activity.getString(R.string.teen_mode_limit_tip))
                return
            }
            val builder = XXPermissions.with(activity)
                .permission(
                    "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            // The result callback opens the effect page only when access is granted. On refusal,
            // it shows a dialog that explains why camera and storage access are needed.
            builder.onPermissionResult { _, granted ->
                if (granted) {
                    RouteNavigator.navigateWithConfigurer("/mine/effect") {
                        // With CLEAR_TOP and SINGLE_TOP, an existing effect page is brought
                        // forward instead of stacking a second one. The activities above it are
                        // removed.
                        it.withFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        it
                    }
                } else {
                    BasePermissionRefusedDialog.show(
                        activity,
                        R.string.permission_camera_storage_tip,
                        R.drawable.ic_permission_camera
                    )
                }
            }
        }
    }

    /**
     * 返回主页面
     */
    fun openHomePage(tab: Int = 11) {
        // Used by route for several links and the tab bar, and it defaults to tab 11 like those
        // callers.
        RouteNavigator.navigateWithConfigurer("/home/homePage") {
            it.greenChannel()
            // CLEAR_TOP with SINGLE_TOP clears the activities above an existing home page and
            // reuses that page instead of creating another.
            it.withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // The tab number travels under "HOME_PAGE_KEY". The home page reads it to select its
            // tab.
            it.withInt("HOME_PAGE_KEY", tab)
        }
    }
}
