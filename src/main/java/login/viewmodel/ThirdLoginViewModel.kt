/*
 * Runs WeChat login. requestWeChatAuth checks that WeChat is installed, registers the app and
 * sends an authorization request. handleAuthResponse takes the SDK's reply and, on success, passes
 * its code to thirdLogin with type 1. thirdLogin shares LoginManager.previousJob with phone login
 * and posts the server's response to loginResult.
 */
package login.viewmodel

import analytics.Analytics
import unnamed.SingleEventLiveData
import app.user.LoginManager
import com.nordeza.tata.common.base.BaseApplication
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.common.util.AppToast
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ThirdLoginViewModel : BaseViewModel() {

  val thirdLoginApi by lazy { LoginRepository() }
  val loginResult = SingleEventLiveData<LoginResponse>()
  val wxApi by lazy {
    WXAPIFactory.createWXAPI(BaseApplication.instance, "YOUR_WECHAT_APP_ID", true)
  }

  fun handleAuthResponse(resp: BaseResp) {
    if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
      // The cast assumes that a successful response handed here is an authorization response.
      thirdLogin(1, (resp as SendAuth.Resp).code)
    } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
      AppToast.show("处理微信授权失败")
      Analytics.reportFailure(18, resp.errStr, "1")
    }
  }

  fun requestWeChatAuth() {
    if (!wxApi.isWXAppInstalled) {
      AppToast.show("请先安装微信")
      return
    }

    // The app is registered before sendReq, and sendReq returning false only means the request
    // could not be sent.
    wxApi.registerApp("YOUR_WECHAT_APP_ID")
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    var sendSucceed = wxApi.sendReq(req)
    if (!sendSucceed) {
      AppToast.show("发起微信授权失败")
      Analytics.reportFailure(18, "发起微信授权失败", "1")
    }
  }

  /**
   * openId defaults to an empty string, and the WeChat path never passes one.
   */
  fun thirdLogin(type: Int, code: String, openId: String = "") {
    LoginManager.cancelPendingJobs()
    LoginManager.previousJob = launch({
      thirdLoginApi.thirdLogin(type, code, openId)
    }, {
      loginResult.value = it
    })
  }
}
