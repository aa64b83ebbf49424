/*
 * Posts the IdCardRequest through paymentService inside BaseRepository.executeHttp and returns
 * whatever executeHttp returns; verify suspends, so it must be called from a coroutine.
 */
package app.verification

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.IdCardRequest

/** The ID card check of the real-name verification. */
class CertificationService : BaseRepository() {
    suspend fun verify(request: IdCardRequest) = executeHttp {
        ServiceLocator.paymentService.postIdCardVerify(request)
    }
}
