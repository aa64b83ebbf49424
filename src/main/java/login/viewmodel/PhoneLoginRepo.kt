/*
 * Sends a phone verification code and logs in with the phone number and that code. Each request is
 * built with a WatchMan token and run through executeHttp. sendCode builds the same request as
 * LoginRepository.sendCode.
 */
package login.viewmodel

import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.util.WatchManUtil
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.PhoneCodeRequest

class PhoneLoginRepo : BaseRepository() {

    /**
     * The code is sent as smsCode alongside token2, and neither phone nor code is checked here.
     */
    suspend fun loginByPhone(phone: String, code: String) =
            executeHttp {
                val fetchWatchManToken = WatchManUtil.fetchWatchManToken()
                val request = BaseRequest(phone = phone, smsCode = code, token2 = fetchWatchManToken)
                ServiceLocator.chatService.postPhoneLogin(request)
            }


    suspend fun sendCode(phone: String) =
            executeHttp {
                val fetchWatchManToken = WatchManUtil.fetchWatchManToken()
                val request = PhoneCodeRequest(1, phone, fetchWatchManToken)
                ServiceLocator.accountService.sendCodeNoLogin(request)
            }
}
