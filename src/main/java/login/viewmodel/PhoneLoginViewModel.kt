/*
 * Handles phone-number login. It requests a verification code, then submits the phone and code
 * through a lazily created repository, and posts each response to a live-data field before sending
 * success or failure analytics. Login calls LoginManager.cancelPendingJobs first and then stores
 * its own job in LoginManager.previousJob, a slot that ThirdLoginViewModel also uses. Two
 * setupProtocolText overloads turn a protocol string into text with three clickable links, one on
 * a login form and one on a checkable list item. A separate helper opens the phone-login route
 * through ARouter.
 */
package login.viewmodel

import app.R
import analytics.Analytics
import unnamed.SingleEventLiveData
import app.beauty.PrivacyLinkClick
import app.beauty.ServiceLinkClick
import app.beauty.ThirdPartyLinkClick
import app.ui.binding.CheckableListItemBinding
import app.ui.binding.LoginFormBinding
import app.user.AppNavigator
import app.user.LoginManager
import app.viewscope.ClickSpan
import app.viewscope.ClickableSpanItem
import app.viewscope.DimenUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.extension.setClickableSpans
import com.nordeza.tata.common.extension.setSpanText
import com.nordeza.tata.common.net.entity.CodeResponse
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.login.ui.cover.LoginCoverActivity

class PhoneLoginViewModel: BaseViewModel() {

  val loginPhoneKey = "LOGIN_PHONE_KEY"
  val sendCodeResult = SingleEventLiveData<CodeResponse>()
  val loginResult = SingleEventLiveData<LoginResponse>()

  /**
   * The repository is created on the first call to sendCode or loginByPhone and is reused by both.
   */
  val phoneApi by lazy { PhoneLoginRepo() }

  fun sendCode(phone: String) {
    launchWithCallback({
      phoneApi.sendCode(phone)
    }, {
      // The response is posted before the analytics branch, so observers receive failed responses
      // as well as successful ones.
      sendCodeResult.value = it
      if (!it.isSuccess()) {
        // Only failures carry detail, which is the response code turned into a string.
        Analytics.reportEvent(32, "${it.code}")
      } else {
        Analytics.reportEvent(53)
      }
    })
  }

  fun setupProtocolText(binding: LoginFormBinding) {
    val context = binding.root.context
    val textView = binding.forgotText


    // Each link span resolves the color on its own
    val colorRes = R.color.protocol_link
    // autoLink is false, and each of the three spans pairs the same link color with a
    // string-resource label and its own navigation action.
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
    // Cancelling comes before the new job is assigned, so the old job stored in previousJob is
    // handled before it is overwritten.
    LoginManager.cancelPendingJobs()
    LoginManager.previousJob = launch({
      phoneApi.loginByPhone(phone, code) }, {
      loginResult.value = it
      if (!it.isSuccess()) {
        Analytics.reportFailure(18, "${it.code}", "4")
      } else if (it.data?.isPunished() == 0) {
        Analytics.reportEvent(50, source = "4")
      }
    })
  }

  /**
   * 设置协议文本内容及其中三处可点击的链接
   * @param binding 包含 TextView 的绑定对象
   */
  fun setupProtocolText(binding: CheckableListItemBinding) {
    // This overload writes to infoText, while the LoginFormBinding overload writes to forgotText,
    // and its click handlers are passed as the ServiceLinkClick, PrivacyLinkClick and
    // ThirdPartyLinkClick values.
    val context = binding.root.context

    // 定义三处链接的颜色、文本和点击事件
    val serviceAgreement = DimenUtils.getColor(context, R.color.Mg)
    val serviceClickable = ClickableSpanItem(
      color = serviceAgreement,
      text = DimenUtils.getString(context, R.string.Sm),
      onClick = ServiceLinkClick
    )

    val privacyAgreement = DimenUtils.getColor(context, R.color.Mg)
    val privacyClickable = ClickableSpanItem(
      color = privacyAgreement,
      text = DimenUtils.getString(context, R.string.wj),
      onClick = PrivacyLinkClick
    )

    val thirdPartyAgreement = DimenUtils.getColor(context, R.color.Mg)
    val thirdPartyClickable = ClickableSpanItem(
      color = thirdPartyAgreement,
      text = DimenUtils.getString(context, R.string.Bk),
      onClick = ThirdPartyLinkClick
    )

    // 应用样式到 TextView（协议文本在 infoText 上）
    binding.infoText.setClickableSpans(
      DimenUtils.getString(context, R.string.Zb),
      false,
      serviceClickable,
      privacyClickable,
      thirdPartyClickable
    )
  }

  /**
   * 跳转到手机登录界面
   * @param activity 当前 Activity 实例
   * @param info 以 INFO_KEY 传递的标志
   */
  fun navigateToPhoneLogin(
    activity: LoginCoverActivity,
    info: Boolean = false
  ) {
    // The route gets enter and exit animations and carries info under "INFO_KEY", which is false
    // when the caller leaves it out.
    ARouter.getInstance()
      .build("/login/phoneLogin")
      .withTransition(R.anim.S, R.anim.Z)
      .withBoolean("INFO_KEY", info)
      .navigation(activity)
  }
}
