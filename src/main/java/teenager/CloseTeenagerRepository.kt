/*
 * Wraps the two network calls used to turn off teen mode: one posts the password to the payment
 * service, and one asks the account service to send a phone code, each through executeHttp.
 */
package teenager

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.PhoneCodeRequest

class CloseTeenagerRepository : BaseRepository() {
    suspend fun closeTeenager(password: String) = executeHttp {
        ServiceLocator.paymentService.postCloseTeenMode(BaseRequest(password = password))
    }

    suspend fun sendPhoneCode() = executeHttp {
        ServiceLocator.accountService.sendCode(PhoneCodeRequest(4))
    }
}
