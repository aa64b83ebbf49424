/*
 * Wraps account-service calls for logout and phone verification codes, each running inside
 * executeHttp.
 */
package app.user

import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.util.WatchManUtil
import com.nordeza.tata.common.net.entity.PhoneCodeRequest

class PhoneRepository : BaseRepository() {

    suspend fun logout() = executeHttp {
        ServiceLocator
            .accountService
            .logout()
    }

    suspend fun sendCode(type: Int, phone: String) = executeHttp {
        // A token is fetched from WatchManUtil first and sent, together with type and phone, in
        // one PhoneCodeRequest.
        val token = WatchManUtil.fetchWatchManToken()
        val requestBody = PhoneCodeRequest(
            type,
            phone,
            token
        )
        ServiceLocator
            .accountService
            .sendCode(requestBody)
    }

}
