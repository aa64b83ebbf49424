/*
 * Sets up one-key phone login with the Ali number-auth SDK and always passes control to
 * onNextPage, whether the SDK is skipped, succeeds or fails. initOneKeyLogin creates authHelper
 * with a token listener, sets the SDK info and starts an environment check. The listener's
 * response then decides whether the shared accelerateEnabled flag is set. accelerateLoginPage
 * needs both a created authHelper and that flag, so it does nothing before a check with code
 * 600024.
 */
package app.user

import android.app.Application
import app.config.LoginStateManager
import app.util.JsonHelper
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.AliResponse
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import log.Logger

class LoginViewModel : BaseViewModel() {

    /**
     * accelerateEnabled lives in the companion, so once it is set to true it stays true for every
     * later instance in the process.
     */
    companion object {

        /**
         * 一键登录环境检测通过（code 600024）后置为 true，开启登录页加速
         */
        var accelerateEnabled: Boolean = false
    }
    /**
     * Timeout value passed straight to accelerateLoginPage.
     */
    val timeoutMillis = 3000
    var authHelper: PhoneNumberAuthHelper? = null
    var loginReady = false

    /**
     * 加速 Ali 登录页面
     */
    fun accelerateLoginPage() {
        // Without the flag the call does nothing, and a null authHelper also makes it do nothing.
        if (accelerateEnabled) {
            authHelper?.accelerateLoginPage(
                timeoutMillis,
                object : PreLoginResultListener {
                    override fun onTokenFailed(vendor: String?, error: String?) {
                        // Both outcomes are only logged and change no state.
                        Logger.log("AliLoginViewModel", "accelerateLoginPage->onTokenFailed", vendor, error)
                    }

                    override fun onTokenSuccess(vendor: String?) {
                        Logger.log("AliLoginViewModel", "accelerateLoginPage->onTokenSuccess", vendor)
                    }
                })
        }
    }

    fun initOneKeyLogin(
      context: Application,
      onNextPage:()->Unit
    ) {
        // Without protocol agreement the SDK is never set up and authHelper stays null.
        if (!LoginStateManager.isAgreeProtocol) {
            onNextPage()
            return
        }
        // 初始化一键登录实例
        authHelper =
            PhoneNumberAuthHelper.getInstance(
              context,
                object : TokenResultListener {
                    override fun onTokenSuccess(json: String?) {
                        if (json.isNullOrBlank()) {
                            // A blank payload is sent down the failure path, which still calls
                            // onNextPage.
                            onTokenFailed("json is empty")
                        } else {
                            val response = JsonHelper.instance.fromJson(
                                json,
                                AliResponse::class.java
                            )
                            // Only code "600024" turns acceleration on; any other code just moves
                            // on.
                            when (response.code) {
                                "600024" -> {
                                    accelerateEnabled = true
                                    // onNextPage runs before acceleration is requested, so the
                                    // next page does not wait for it.
                                    onNextPage()
                                    accelerateLoginPage()
                                    Logger.log("AliLoginViewModel", "getInstance->onTokenSuccess", json)
                                }
                                else -> {
                                    onNextPage()
                                }
                            }
                        }
                    }

                    override fun onTokenFailed(error: String?) {
                        onNextPage()
                        Logger.log("AliLoginViewModel", "getInstance->onTokenFailed", error)
                    }
                })
        authHelper?.setAuthSDKInfo(
            "YOUR_AUTH_SDK_SECRET"
        )
        // Starts the check whose result arrives in the listener above.
        authHelper?.checkEnvAvailable(2)

    }

}
