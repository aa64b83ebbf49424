/*
 * Gates actions on the user having a bound phone, and sends verification codes that lead to the
 * code-entry screen. One lazily created instance is shared, so its codeSent flag stops overlapping
 * sends from every caller. The siteKey and codeType numbers are passed through unchanged to the
 * routes and to the repository.
 */
package app.user

import android.content.Context
import app.config.R
import router.RouteNavigator
import app.viewscope.launch
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseDialog
import com.nordeza.tata.common.util.AppToast
import kotlinx.coroutines.CoroutineScope

class PhoneManager {
    /**
     * The repository is built on first use, not when the manager is created.
     */
    val apiService by lazy { PhoneRepository() }

    var codeSent = false

    /**
     * With a phone bound, doAction runs right away. Without one, the dialog only offers navigation
     * to phone verification with siteKey, and doAction is not run or queued.
     */
    fun checkPhoneBound(context: Context, siteKey: Int, doAction: () -> Unit) {
        if (UserManager.instance.hasPhone()) {
            doAction()
        } else {
            BaseDialog.show(
                context,
                message = context.getString(R.string.bind_phone_content),
                confirmText = context.getString(R.string.bind_phone_button),
                onConfirm = {
                    RouteNavigator.navigateWithSite("/login/phoneVerify", siteKey)
                },
            )
        }
    }

    fun doSendCode(scope: CoroutineScope, siteKey: Int, codeType: Int) {
        // This flag blocks a second send while one is in progress. It is reset when the request
        // ends, whether it succeeded, failed or was cancelled.
        if (!codeSent) {
            codeSent = true
            // The phone number is read again both when the request starts and when the result
            // arrives. A missing user or phone gives an empty string.
            scope.launch(
                requestBlock = {
                    val phone = UserManager.instance.getUserInfo()?.phone ?: ""
                    apiService.sendCode(codeType, phone)
                },
                resultCallback = { bean ->
                    codeSent = false
                    AppToast.show(BaseApplication.instance.getString(R.string.code_sent))
                    val phone = UserManager.instance.getUserInfo()?.phone ?: ""
                    RouteNavigator.navigateWithPhone("/login/phoneCode", phone) {
                        // When the response has no data, the countdown passed on is 0.
                        it.withInt("SITE_KEY", siteKey).withInt("COUNT_DOWN_KEY", bean.data?.countDown ?: 0)
                    }
                },
                complete = { codeSent = false },
            )
        }
    }

    /**
     * This runs only once the phone check passes. Real-name users go to the completion screen and
     * all others go to real-name entry.
     */
    fun requireCertification(context: Context) = checkPhoneBound(context, 14) {
        if (UserManager.instance.isRealName()) {
            RouteNavigator.navigate("/mine/completeCertification")
        } else {
            RouteNavigator.navigate("/user/realName")
        }
    }

    /**
     * The 3 passed to checkPhoneBound is a siteKey. The 8 and 3 passed to doSendCode are its
     * siteKey and codeType.
     */
    fun sendCodeWithCheck(context: Context, scope: CoroutineScope) = checkPhoneBound(context, 3) {
        doSendCode(scope, 8, 3)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first reads produce a single instance.
         */
        val instance: PhoneManager by lazy { PhoneManager() }
    }
}
