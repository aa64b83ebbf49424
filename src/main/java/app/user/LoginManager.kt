/*
 * Manages the user's login session. Login stores the token, then sends new users to the info
 * screen, or requests an IM signature and starts the IM login for everyone else. Logout clears
 * stored state and returns to the login cover. Session data lives in sharded key-value storage
 * under LOGIN_TOKEN and IM_SIG, and hasValidSession needs both to be non-empty. Logout reaches
 * logout2 whether the IM logout is skipped, succeeds or fails.
 */
package app.user

import analytics.Analytics
import android.content.Context
import android.content.Intent
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.net.entity.LoginResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import app.config.LoginStateManager
import app.util.MmkvUtil
import app.viewscope.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import app.log.LogCategory
import log.Logger
import router.RouteNavigator

object LoginManager {
    private val scope = MainScope()

    private val imSigService by lazy { UserRepository() }

    var previousJob: Job? = null
    var loginJob: Job? = null

    var lastCoverTime = 0L

    /**
     * Called first in login, so a signature response from an earlier attempt cannot save its
     * signature or start the IM login after a newer login begins.
     */
    fun cancelPendingJobs() {
        previousJob?.cancel()
        loginJob?.cancel()
    }

    fun showLoginCover() {
        // Ignore repeated calls within 800 ms
        if (System.currentTimeMillis() - lastCoverTime > 800) {
            logoutAndDisconnect()
            RouteNavigator.navigate("/login/loginCover")
            // Stamped after navigating, so the window counts from the last accepted call. The
            // first call always passes because lastCoverTime starts at 0. For example, calls at t,
            // t+500 and t+900 ms: the second is ignored and the third goes through.
            lastCoverTime = System.currentTimeMillis()
        }
    }

    fun isLoginInfoCompleted(): Boolean {
        // Defaults to true, so an account whose flag was never written counts as completed.
        return MmkvUtil.getBooleanSharded("LOGIN_INFO_COMPLETED", true)
    }

    fun hasValidSession(): Boolean {
        // The elvis fallback turns a null read into an empty string, which fails the check below.
        val token = MmkvUtil.getStringSharded("LOGIN_TOKEN", "") ?: ""
        val imSig = MmkvUtil.getStringSharded("IM_SIG", "") ?: ""
        return token.isNotEmpty() && imSig.isNotEmpty()
    }

    fun login(context: Context, loginInfo: LoginResponse, isFirstLogin: Boolean = false) {
        cancelPendingJobs()

        // Only 0 continues the login. Any other value shows the punishment dialog, and no token is
        // stored.
        if (loginInfo.isPunished() == 0) {
            // Saved before the new-user branch, so both new and returning users end up with a
            // stored token.
            saveToken(loginInfo.token.orEmpty())
            if (loginInfo.isNew) {
                RouteNavigator.navigateWithData("/login/info", loginInfo)
            } else {
                val uid = loginInfo.uid
                if (uid.isNullOrBlank()) {
                    Analytics.report(33)
                }

                loginInfo.baseInfo?.let { UserManager.instance.setUserInfo(it) }

                // Fetch the IM signature, then log in to IM with it
                loginJob = scope.launch(
                    requestBlock = { imSigService.requestImSig() },
                    resultCallback = { response ->
                        if (response.data != null) {
                            saveImSig(response.data?.sign.orEmpty())
                            BaseApplication.instance.loginIm(
                                fromLogin = true,
                                isQuickLogin = isFirstLogin
                            )
                        }
                        Logger.log(
                            LogCategory.chat,
                            "Im_Sign_res:${response.code}}"
                        )
                        if (!response.isSuccess) {
                            Analytics.report(34, "login${response.code}", "1")
                        }
                    }
                )
            }
        } else {
            DialogHelper.showPunishDialog(context, loginInfo.punishData)
            Analytics.report(18, "违规处罚", "1")
        }
    }

    fun logoutAndDisconnect(skipServer: Boolean = false) {
        if (skipServer) {
            // Skips the IM logout call and clears local state at once.
            logout2()
        } else {
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() = logout2()
                override fun onError(code: Int, desc: String?) {
                    logout2()
                }
            })
        }
    }

    private fun logout2() {
        // Observers of LOGOUT_EVENT get true before any stored data is cleared.
        LiveEventBus.get<Boolean>("LOGOUT_EVENT").post(true)
        RedPacketPopupManager.instance.clearPendingBeans()

        MmkvUtil.putStringSharded("LOGIN_TOKEN", "")
        MmkvUtil.putStringSharded("IM_SIG", "")
        MmkvUtil.putStringSharded("BASE_INFO_BEAN", "")
        MmkvUtil.putLongSharded("MALE_SEND_FLOWER_DIALOG", 0L)
        MmkvUtil.putBooleanSharded("MALE_REGISTER_GUIDE_DIALOG", false)
        MmkvUtil.putLongSharded("FEMALE_PERFECT_INFO", 0L)
        MmkvUtil.putLongSharded("FEMALE_MSG_PERFECT_GUIDE", 0L)
        MmkvUtil.putBooleanSharded("MALE_MSG_PERFECT_GUIDE", false)

        RewardDialogManager.registerRewardShown = false
        RewardDialogManager.perfectInfoShown = false
        RewardDialogManager.rewardFlowActive = false

        ChatNotifier.cancelAllNotifications()

        // The protocol was agreed to on this device, not by the account: it stays agreed.
        val agreed = LoginStateManager.isAgreeProtocol
        // Wipes every stored key, including those just reset above. Only the protocol flag is
        // written back afterwards.
        MmkvUtil.clearAll()
        LoginStateManager.isAgreeProtocol = agreed

        // NEW_TASK with CLEAR_TOP lets this start from any context and clears activities above the
        // cover.
        RouteNavigator.navigateWithPostcard("/login/loginCover") {
            it.greenChannel()
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Runs after the cover is requested, so the remaining stack is finished while the login
        // cover is being opened.
        ActivityStack.instance.finishAllSafely()
    }

    fun saveToken(token: String) {
        MmkvUtil.putStringSharded("LOGIN_TOKEN", token)
    }

    fun saveImSig(imSig: String) {
        MmkvUtil.putStringSharded("IM_SIG", imSig)
    }
}
