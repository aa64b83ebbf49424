/*
 * Turns incoming IM messages into either a system notification or an in-app banner, and routes to
 * chat, system-message, audio-call and video-call screens. It also clears notifications through
 * each push vendor's SDK and throttles a weekly hint with two persisted values.
 * shouldShowWeeklyHint resets the hint window and reads the count, showHintOnce increments it, and
 * resetHintCount pushes it past the limit. callInProgress silences handleIncomingMessage.
 * badgeCount is passed on when the app goes to the background. listeners run after each video call
 * that passes its checks.
 */
package app.user

import android.animation.ObjectAnimator
import android.view.View
import app.config.R
import router.RouteNavigator
import app.util.JsonHelper
import app.util.MmkvUtil
import app.util.NetworkChecker
import app.util.PushBrandChecker
import com.heytap.msp.push.HeytapPushManager
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.manager.NewMessageUtil
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.CloudCustomBean
import com.nordeza.tata.common.net.entity.CustomBean
import com.nordeza.tata.common.net.entity.ImBean
import com.nordeza.tata.common.net.entity.OfflineMessageContainerBeanJava
import com.nordeza.tata.common.util.AppToast
import com.meizu.cloud.pushsdk.PushManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.xiaomi.mipush.sdk.MiPushClient
import androidx.core.app.NotificationManagerCompat

/**
 * 聊天消息通知管理单例。
 *
 * 职责：
 * - 处理新消息的通知展示（系统通知或应用内消息）
 * - 清除系统通知栏及应用内通知
 * - 跳转 P2P 聊天、系统通知、语音/视频通话页面
 */
object ChatNotifier {

    /**
     * The getter reads BaseApplication.instance on every access, so the object keeps no
     * application reference of its own.
     */
    private val application: BaseApplication
        get() = BaseApplication.instance

    /**
     * Nothing in this object changes it; notifyEnterBackground passes the current value to
     * doBackground.
     */
    var badgeCount = 0

    /** 通话中标记，为 true 时不展示新消息通知 */
    var callInProgress = false

    /**
     * 判断是否需要展示引导提示（每 7 天周期内最多显示 3 次）。
     *
     * 规则：
     * 1. 距离上次重置不足 7 天时，检查累计展示次数；展示次数 >= 3 时返回 false。
     * 2. 距离上次重置达到 7 天（含首次调用）时，重置计数器，返回 true。
     *
     * @return true 表示应展示引导，false 表示跳过本次展示
     */
    fun shouldShowWeeklyHint(): Boolean {
        val now = System.currentTimeMillis()
        val lastTime = MmkvUtil.getLongSharded("HI_LAST_TIME_KEY", 0)
        val diff = now - lastTime
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. On the first call lastTime is 0, so diff
        // equals now and the reset branch runs.
        val sevenDays = 7 * 24 * 60 * 60 * 1000L

        if (diff < sevenDays) {
            // Inside the window the count is only read, never incremented. A count of 2 returns
            // true and 3 returns false; resetHintCount's 4 also returns false.
            val count = MmkvUtil.getIntSharded("HI_SHOW_COUNT_KEY", 0)
            return count < 3
        } else {
            // The reset stores a count of 0 without counting this showing, so the caller must
            // still call showHintOnce.
            MmkvUtil.putIntSharded("HI_SHOW_COUNT_KEY", 0)
            MmkvUtil.putLongSharded("HI_LAST_TIME_KEY", System.currentTimeMillis())
            return true
        }
    }

    /**
     * 取消应用内所有已展示的通知。
     */
    fun cancelAllNotifications() {
        NotificationManagerCompat.from(application).cancelAll()
    }

    /**
     * 清除系统级通知栏消息（按推送品牌分支处理）。
     * 华为/vivo 不做处理；
     * OPPO、小米、魅族调用各自厂商 SDK 的清除接口。
     */
    fun clearSystemNotifications() = when {
        // The branches are checked in order, so a device reported as Huawei or vivo gets no clear
        // call even if a later check would also match.
        PushBrandChecker.isHuawei() || PushBrandChecker.isVivo() -> {}
        PushBrandChecker.isOppo() -> HeytapPushManager.clearNotifications()
        PushBrandChecker.isXiaomi() -> MiPushClient.clearNotification(application)
        PushBrandChecker.isMeizu() -> PushManager.clearNotification(application)
        else -> {}
    }

    /**
     * 将字符串解析为整数后交给 [NotificationManagerCompat] 处理。
     *
     * @param count 整数的字符串表示；为 null 或不合法时等价于 0
     */
    fun applyBadgeCount(count: String?) {
        try {
            // The string goes to Long and then to Int. For example, "12" cancels id 12, while null
            // or "abc" cancels id 0. handleIncomingMessage converts userID the same way for the
            // fourth argument of showNotification.
            NotificationManagerCompat.from(application).cancel(count?.toLongOrNull()?.toInt() ?: 0)
        } catch (e: Exception) {
            // Failures are only printed, and the method returns normally.
            e.printStackTrace()
        }
    }

    /**
     * 进入后台时通知腾讯云 IM SDK，并传入 [badgeCount]。
     */
    fun notifyEnterBackground() =
        V2TIMManager.getOfflinePushManager().doBackground(badgeCount, null)

    /**
     * 回到前台时通知腾讯云 IM SDK。
     */
    fun notifyEnterForeground() = V2TIMManager.getOfflinePushManager().doForeground(null)

    /** 通过 Router 路由到 P2P 聊天页面 */
    fun routeP2pMessage(bean: ImBean) =
        RouteNavigator.navigate("/im/p2p", bean)

    /**
     * 打开 P2P 聊天页面。
     * 先关闭已存在的 P2P 页面，再重新打开。
     */
    fun openP2pChat(uid: String, avatar: String = "", nickname: String = "") {
        // The open chat screen is finished first, so the route below opens a fresh one for the new
        // uid.
        ActivityStack.instance.finishP2PMessageActivity()
        routeP2pMessage(ImBean(uid, avatar, nickname))
    }

    /**
     * 打开语音通话页面，进行前置校验后再跳转。
     *
     * @param beanVideo 通话参数
     * 依次校验语音通话状态、视频通话状态和网络，任一不满足时弹出提示并返回；
     * 全部通过后跳转至语音通话页面。
     */
    fun openAudioCall(beanVideo: AudioVideoCallBean) {
        // The first check that fails decides the toast. openVideoCall runs the same checks in a
        // different order, so one state can give different toasts: with both an audio overlay and
        // a video view, this shows f0 and openVideoCall shows cn.
        if (AudioCallNotificationManager.hasOverlays()) return AppToast.show(application.getString(R.string.f0))
        if (UserManager.instance.isVerified()) return AppToast.show(application.getString(R.string.f0))
        if (VideoCallNotificationManager.hasActiveViews()) return AppToast.show(application.getString(R.string.cn))
        if (UserManager.instance.isExtraTeenFlag()) return AppToast.show(application.getString(R.string.cn))
        if (!NetworkChecker.isNetworkAvailable(application)) return AppToast.show(application.getString(R.string.H1))

        // Reached only when all five checks pass.
        RouteNavigator.navigate("/audio/chat", beanVideo)
    }

    /** 通过 Router 路由到系统通知消息页面 */
    fun notifySystemMessage(uid: String, avatar: String, nickname: String) =
        routeSystemNotification(ImBean(uid, avatar, nickname))

    /**
     * Both notifySystemMessage and external callers route through here with the same ImBean shape
     * used for P2P chat.
     */
    fun routeSystemNotification(bean: ImBean) =
        RouteNavigator.navigate("/sys/notification", bean)

    /**
     * 打开视频通话页面，进行前置校验后再跳转。
     *
     * @param beanVideo 通话参数
     * 依次校验视频通话状态、语音通话状态和网络，任一不满足时弹出提示并返回；
     * 全部通过后跳转至视频通话页面，并通知所有 [listeners]。
     */
    fun openVideoCall(beanVideo: AudioVideoCallBean) {
        if (VideoCallNotificationManager.hasActiveViews()) return AppToast.show(application.getString(R.string.cn))
        if (UserManager.instance.isExtraTeenFlag()) return AppToast.show(application.getString(R.string.cn))
        if (AudioCallNotificationManager.hasOverlays()) return AppToast.show(application.getString(R.string.f0))
        if (UserManager.instance.isVerified()) return AppToast.show(application.getString(R.string.f0))
        if (!NetworkChecker.isNetworkAvailable(application)) return AppToast.show(application.getString(R.string.H1))

        RouteNavigator.navigate("/video/chat", beanVideo)
        // Each registered Action executes once per video call that passes its checks, in set
        // iteration order, after navigate returns.
        listeners.map { it.execute() }
    }

    /**
     * Because it is a set, an Action added twice runs only once per call.
     */
    val listeners: MutableSet<Action> = mutableSetOf()

    /** 将展示次数设为 4（超过上限 3），使 [shouldShowWeeklyHint] 在本周期内返回 false */
    fun resetHintCount() {
        // Only the count is written, not HI_LAST_TIME_KEY. The hint therefore stays suppressed
        // until seven days after the stored time.
        MmkvUtil.putIntSharded("HI_SHOW_COUNT_KEY", 4)
    }

    /**
     * 为视图添加无限循环的上下弹跳动画。
     */
    fun bounceView(v: View) {
        // The view moves from 0 to 20 and back to 0 pixels of translationY each second, forever.
        // The animator is not stored, so nothing here can stop it.
        ObjectAnimator.ofFloat(v, "translationY", 0f, 20f, 0f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * 展示引导提示：递增展示计数器，并触发弹跳动画。
     * 配合 [shouldShowWeeklyHint] 限流策略使用。
     */
    fun showHintOnce(v: View) {
        // Starting from a reset count of 0, three calls leave 3, after which shouldShowWeeklyHint
        // returns false.
        val mount = MmkvUtil.getIntSharded("HI_SHOW_COUNT_KEY", 0) + 1
        MmkvUtil.putIntSharded("HI_SHOW_COUNT_KEY", mount)
        bounceView(v)
    }

    /**
     * 处理腾讯云 IM 收到的新消息，根据应用前后台状态展示通知或应用内消息。
     *
     * @param message 腾讯云 IM 消息
     * 处理流程：
     * 1. 忽略自己发送的消息、应用启动前的消息及禁用推送的消息
     * 2. 从推送扩展字段解析 router 路由地址
     * 3. 根据消息类型提取对应的显示文本，文本为空时不处理
     * 4. 仅处理 userID 长度大于 4 的文本/图片/语音消息，以及 type 为 5 或 7 的自定义消息
     * 5. 通话中或处于相关通话状态时不处理
     * 6. 后台：发送系统通知（带 router 路由地址）；
     *    前台且当前页面不是 P2PMessageActivity：显示应用内消息
     */
    fun handleIncomingMessage(message: V2TIMMessage) {
        if (message.isSelf) {
            return
        }

        // Only messages stamped later than application.serverTime are handled; older ones are
        // dropped silently.
        if (message.timestamp > application.serverTime) {
            try {
                if (message.offlinePushInfo.isDisablePush) return

                var route = ""
                // Any parse failure in the push extension is swallowed, and route stays "".
                runCatching {
                    val data = message.offlinePushInfo.ext
                    JsonHelper.instance.fromJson(
                        String(data), OfflineMessageContainerBeanJava::class.java
                    ).entity.let {
                        route = it?.router ?: ""
                    }
                }

                val content = when (message.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        // Custom messages prefer a non-blank offline-push description and fall
                        // back to the custom element's description.
                        message.offlinePushInfo.desc?.takeIf { it.isNotBlank() } ?: message.customElem.description
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> application.getString(R.string.If)
                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> application.getString(R.string.Jf)
                    V2TIMMessage.V2TIM_ELEM_TYPE_NONE -> application.getString(R.string.Hf)
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> message.textElem.text
                    else -> application.getString(R.string.Lf)
                }

                // An empty text message, or a custom message with an empty description, stops
                // here.
                if (content.isEmpty()) {
                    return
                }

                // This parse is attempted for every element type. When it fails, bean is null,
                // which later rejects every non-text, non-sound, non-image message.
                val bean: CustomBean? = try {
                    message.customElem.data.let {
                        JsonHelper.instance.fromJson(String(it), CustomBean::class.java)
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // Short user IDs are ignored. For example, "1001" returns here and "10001"
                // continues.
                if (message.userID.length <= 4) return

                // Text, sound and image messages pass straight through. Everything else, including
                // NONE and CUSTOM, passes only when the parsed bean type is 5 or 7.
                when (message.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT,    // 文字
                    V2TIMMessage.V2TIM_ELEM_TYPE_SOUND,   // 语音
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE,   // 图片
                    -> {
                        // 需要通知的消息
                    }

                    else -> {
                        when {
                            bean?.type == 5 -> {
                                // 需要通知的自定义消息
                            }
                            bean?.type == 7 -> {
                                // 需要通知的自定义消息
                            }
                            else -> return
                        }
                    }
                }

                // 通话中不展示通知
                if (callInProgress) return

                // A visible audio overlay or an active video view suppresses the notification,
                // just as callInProgress does.
                if (AudioCallNotificationManager.hasOverlays()
                    || VideoCallNotificationManager.hasActiveViews()) {
                    return
                }

                val userManager = UserManager.instance
                // A teen-flagged user gets nothing unless the extra teen flag is also set.
                if (userManager.isTeenFlag() && !userManager.isExtraTeenFlag()) {
                    return
                }

                // New users get nothing until verified.
                if (userManager.isNewUser() && !userManager.isVerified()) {
                    return
                }

                val activity = ActivityStack.instance.currentActivity
                var data: CloudCustomBean? = null

                // If cloudCustomData cannot be parsed, data stays null. The title then falls back
                // to nickName, and the banner gets null.
                if (message.cloudCustomData.isNullOrEmpty().not()) {
                    try {
                        data = JsonHelper.instance.fromJson(message.cloudCustomData, CloudCustomBean::class.java)
                        // heartBeatStatus 在 1 和 2 之间互换
                        data?.apply {
                            // Only the values 1 and 2 are swapped; any other heartBeatStatus is
                            // left unchanged.
                            when (heartBeatStatus) {
                                1 -> heartBeatStatus = 2
                                2 -> heartBeatStatus = 1
                            }
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // In the background a system notification is shown, titled with the receiver
                // remark when present, and it carries the parsed route.
                if (application.isInBackground) {
                    NotificationHelper.showNotification(
                        application,
                        data?.receiverRemark ?: message.nickName,
                        content,
                        message.userID.toString().toLongOrNull()?.toInt() ?: 0,
                        route,
                    )
                } else {
                    // In the foreground a banner is shown unless the top activity's simple name is
                    // P2PMessageActivity. A null current activity shows nothing.
                    activity?.let {
                        if (it.javaClass.simpleName != "P2PMessageActivity") {
                            NewMessageUtil.showNewMessage(it, message, content, data)
                        }
                    }
                }
            }catch (e: Exception) {
                // Any exception thrown while handling is printed and the message is dropped.
                e.printStackTrace()
            }
        }
    }
}
