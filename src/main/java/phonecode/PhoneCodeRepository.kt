/*
 * Wraps each phone-number account request in BaseRepository's executeHttp, one suspend call per
 * request, building the request body from the arguments. The code-sending and login calls fetch a
 * WatchManUtil token at call time, while the two binding calls send none.
 */
package phonecode

import app.net.http.BaseRepository
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.BindPhoneRequest
import com.nordeza.tata.common.net.entity.PhoneCodeRequest
import app.service.ServiceLocator
import app.util.WatchManUtil

class PhoneCodeRepository : BaseRepository() {

    suspend fun sendPhoneCode(type: Int, phone: String) =
        executeHttp {
            ServiceLocator.accountService.sendCode(
                PhoneCodeRequest(
                    type,
                    phone, WatchManUtil.fetchWatchManToken()
                )
            )
        }

    /**
     * Same body as sendPhoneCode with type fixed at 1, but routed to sendCodeNoLogin.
     */
    suspend fun sendPhoneCodeByLogin(phone: String) =
        executeHttp {
            ServiceLocator.accountService.sendCodeNoLogin(
                PhoneCodeRequest(
                    1,
                    phone, WatchManUtil.fetchWatchManToken()
                )
            )
        }


    /**
     * Unlike the others, this goes through chatService, with phone and code set as named
     * BaseRequest fields.
     */
    suspend fun loginByPhone(phone: String, code: String) =
        executeHttp {
            ServiceLocator.chatService.postPhoneLogin(
                BaseRequest(
                    phone = phone,
                    authCode = code,
                    watchManToken = WatchManUtil.fetchWatchManToken()
                )
            )
        }

    //绑定手机号
    suspend fun bindPhone(code: String, phone: String) =
        executeHttp {
            ServiceLocator.accountService.bindPhone(
                BindPhoneRequest(
                    code,
                    phone
                )
            )
        }

    /**
     * Only userType and authCode are set on BaseRequest here, so no phone number is sent.
     */
    suspend fun bindPhoneSms(code: String, type: Int) =
        executeHttp {
            ServiceLocator.accountService.sendSmsVerify(
                BaseRequest(
                    userType = type,
                    authCode = code
                )
            )
        }
}
