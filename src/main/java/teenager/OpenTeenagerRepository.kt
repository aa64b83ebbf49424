/*
 * Sends the given password to the payment service to turn on teen mode, wrapping the call in
 * executeHttp.
 */
package teenager

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest

class OpenTeenagerRepository : BaseRepository() {
    suspend fun openTeenager(password: String) = executeHttp {
        ServiceLocator.paymentService.postOpenTeenMode(BaseRequest(password = password))
    }
}
