package login.viewmodel

import app.R
import analytics.Analytics
import unnamed.SingleEventLiveData
import app.ui.binding.LoginFormBinding
import app.user.AppNavigator
import app.user.LoginManager
import app.viewscope.ClickSpan
import app.viewscope.DimenUtils
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.extension.setSpanText
import com.nordeza.tata.common.net.entity.CodeResponse
import com.nordeza.tata.common.net.entity.LoginResponse

class PhoneLoginViewModel: BaseViewModel() {

  val loginPhoneKey = "LOGIN_PHONE_KEY"
  val sendCodeResult = SingleEventLiveData<CodeResponse>()
  val loginResult = SingleEventLiveData<LoginResponse>()

  val phoneApi by lazy { PhoneLoginRepo() }

  fun sendCode(phone: String) {
    launchWithCallback({
      phoneApi.sendCode(phone)
    }, {
      sendCodeResult.value = it
      // The result is posted before reporting, so observers get failures too; only failures carry
      // the response code into the event.
      if (!it.isSuccess()) {
        Analytics.reportEvent(32, "${it.code}")
      } else {
        Analytics.reportEvent(53)
      }
    })
  }

  fun setupProtocolText(binding: LoginFormBinding) {
    val context = binding.root.context
    val textView = binding.protocolTv


    // Each link span resolves the color on its own
    val colorRes = R.color.protocol_link
    textView.setSpanText(
      string = DimenUtils.getString(context, R.string.login_protocol),
      autoLink = false,
      ClickSpan(DimenUtils.getColor(context, colorRes), DimenUtils.getString(context, R.string.help_center)) {
        AppNavigator.openHelpCenter()
      },
      ClickSpan(DimenUtils.getColor(context, colorRes), DimenUtils.getString(context, R.string.privacy_policy)) {
        AppNavigator.openPrivacyPolicy()
      },
      ClickSpan(DimenUtils.getColor(context, colorRes), DimenUtils.getString(context, R.string.about_us)) {
        AppNavigator.openAboutUs()
      }
    )
  }


  fun loginByPhone(phone: String, code: String) {
    // Any login request still running is cancelled first, so only the latest attempt can deliver a
    // result to loginResult.
    LoginManager.cancelPendingJobs()
    // The job from launchWithCallback is handed to LoginManager so a later login, phone or
    // third-party, can cancel it.
    LoginManager.setPreviousJob(launchWithCallback({
      phoneApi.loginByPhone(phone, code) }, {
      loginResult.value = it
      if (!it.isSuccess()) {
        Analytics.reportFailure(18, "${it.code}", "4")
      } else if (it.data?.isPunished() == 0) {
        Analytics.reportEvent(50, source = "4")
      }
    }))
  }
}
