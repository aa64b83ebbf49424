/*
 * Builds and sends login and verification-code requests, each inside the inherited executeHttp
 * wrapper. Every method first fetches a WatchMan token and places it in the request, either as
 * token2 or as the third constructor argument. It then hands the request to a ServiceLocator
 * service: chatService for the logins and accountService for the code. The token is fetched inside
 * the block, so each call gets a fresh one.
 */
package login.viewmodel

import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.util.WatchManUtil
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.LoginResponse
import com.nordeza.tata.common.net.entity.PhoneCodeRequest
import com.nordeza.tata.common.net.entity.ThirdLoginRequest

class LoginRepository : BaseRepository() {

    /**
     * The return type is declared explicitly here, while the other methods leave theirs to be
     * inferred from executeHttp and the service call.
     */
    suspend fun loginByFast(token: String, carrier: String): ApiResponse<LoginResponse?>? =
        executeHttp {
            val fetchWatchManToken = WatchManUtil.fetchWatchManToken()
            val request = BaseRequest(token = token, carrier = carrier, token2 = fetchWatchManToken)
            ServiceLocator.chatService.postOneKeyLogin(request)
        }


    /**
     * The password arrives already hashed as passwordMd5 and is sent unchanged.
     */
    suspend fun loginByPassword(account: String, passwordMd5: String) =
        executeHttp {
            val fetchWatchManToken = WatchManUtil.fetchWatchManToken()
            val request = BaseRequest(account = account, passwordMd5 = passwordMd5, token2 = fetchWatchManToken)
            ServiceLocator.chatService.postLogin(request)
        }


    suspend fun sendCode(phone: String) =
        executeHttp {
            val fetchWatchManToken = WatchManUtil.fetchWatchManToken()
            val request = PhoneCodeRequest(1, phone, fetchWatchManToken)
            ServiceLocator.accountService.sendCodeNoLogin(request)
        }

    /**第三方登陆
     */
    suspend fun thirdLogin(type: Int, code: String, userId: String = "") =
        executeHttp {
            val fetchWatchManToken = WatchManUtil.fetchWatchManToken()
            val request = ThirdLoginRequest(code, type, fetchWatchManToken, userId)
            ServiceLocator.chatService.postThirdLogin(request)
        }
}
