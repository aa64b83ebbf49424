package login.viewmodel

import android.app.Activity
import app.ui.binding.LoginFormBinding
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.LoginResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import log.Logger
import org.json.JSONObject

/**
 * 一键登录：运营商环境可用时取 token 登录（/customer/onekeyLogin），否则交回手机号登录页
 */
class AliLoginViewModel : BaseViewModel() {

  val loginResult = MutableLiveData<ApiResponse<LoginResponse>>()
  val loginApi by lazy { LoginRepository() }
  var authHelper: PhoneNumberAuthHelper? = null

  /** onFinish(true) once a one-tap login was started, onFinish(false) when the page goes on by hand. */
  fun startAuth(activity: Activity, binding: LoginFormBinding, onFinish: (Boolean) -> Unit) {
    authHelper = PhoneNumberAuthHelper.getInstance(activity, object : TokenResultListener {
      override fun onTokenSuccess(json: String?) {
        val response = runCatching { JSONObject(json ?: "") }.getOrNull()
        val code = response?.optString("code")
        val token = response?.optString("token")
        // 600000: the carrier gave a login token
        if (code == "600000" && !token.isNullOrBlank()) {
          onFinish(true)
          viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = loginApi.loginByFast(token, response.optString("vendorName")) as ApiResponse<LoginResponse>?
            result?.let { loginResult.value = it }
          }
        } else if (code == "600024") {
          // 600024: the carrier environment is available, so the login token is asked for
          authHelper?.getLoginToken(activity, 5000)
        } else if (code != "600001") {
          // 600001 only reports that the auth page opened
          onFinish(false)
        }
      }

      override fun onTokenFailed(error: String?) {
        Logger.log("AliLoginViewModel", "startAuth->onTokenFailed", error)
        onFinish(false)
      }
    })
    authHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
    authHelper?.checkEnvAvailable(2)
  }

  fun releaseAuthHelper() {
    authHelper = null
  }
}
