/*
 * Binds a WeChat or Alipay account to the current user. For Alipay, a signed auth string is
 * fetched from the repository, the Alipay auth flow runs off the main thread, and on status 9000
 * the auth code goes to thirdBind with type 5. For WeChat, authWeChat only sends the request; the
 * reply arrives later through handleWxResponse, which passes the code to thirdBind with type 1.
 * Both paths end with the bind response posted to result.
 */
package jn

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.AuthTask
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.http.entity.ApiSuccessResponse
import com.nordeza.tata.common.net.entity.AlipayAuthResult
import com.nordeza.tata.common.net.entity.MyDetailBean
import com.nordeza.tata.common.util.AppToast
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import mine.bind.BindAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SingleEventLiveData

class BindAccountViewModel: BaseViewModel() {

  val repository: BindAccountRepository by lazy { BindAccountRepository() }

  /**
   * Observers of this field get the outcome of both the WeChat and Alipay flows.
   */
  val result = SingleEventLiveData<MyDetailBean>()

  fun alipayBind(context: Activity) {
    launchWithCallback({
      repository.alipayLoginAuthSign()
    }, {
      if (it is ApiSuccessResponse){
        val authTask = AuthTask(context)
        viewModelScope.launch {
          // authV2 runs on Dispatchers.IO so the main thread is not blocked.
          val result = withContext(Dispatchers.IO) {
            // The auth string is signContent, then "&sign=", then the server signature, e.g.
            // "a=1&b=2" becomes "a=1&b=2&sign=XYZ".
            authTask.authV2(it.response.signContent + "&sign=" + it.response.sign, true)
          }
          val authResult = AlipayAuthResult(result, true)
          val resultStatus = authResult.resultStatus
          if (resultStatus == "9000") {
            // resultStatus 为9000 代表授权成功
            val authCode = authResult.authCode
            // 传给后端auth_code
            thirdBind(authCode, 5)
          } else {
            AppToast.show("授权失败")
          }
        }
      }
    })
  }

  fun handleWxResponse(resp: BaseResp) {
    when(resp.errCode){
      BaseResp.ErrCode.ERR_OK -> {
        // The cast only works when the response comes from a SendAuth request.
        val authCode = (resp as SendAuth.Resp).code
        // 微信授权绑定
        thirdBind(authCode, 1)
      }
      BaseResp.ErrCode.ERR_USER_CANCEL -> {
        AppToast.show("取消授权")
      }
      else -> {
        AppToast.show("授权失败")
      }
    }
  }

  fun thirdBind(code: String, bindType: Int, userId: String = ""){
//    bindType 绑定类型 1.微信 5.支付宝
    launchWithCallback({
      repository.thirdBind(code, bindType, userId)
    }, {
      result.setValue(it)
    })
  }

  fun authWeChat(context: Context){
// 通过WXAPIFactory工厂，获取IWXAPI的实例
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
// 将应用的appId注册到微信
    api.registerApp("YOUR_WECHAT_APP_ID")

    // send oauth request
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    // A true result only means the request was dispatched; the user's answer comes back later
    // through handleWxResponse.
    if (!api.sendReq(req)) {
      AppToast.show("授权失败")
    }
  }

}
