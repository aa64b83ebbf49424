/*
 * Verifies an identity card through CertificationService and posts the response to result. The
 * last request is kept in idCardRequest, so callers can still read the submitted name and number
 * afterwards.
 */
package app.certification

import app.verification.CertificationService
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.IdCardRequest
import unnamed.SingleEventLiveData

class CertificationViewModel : BaseViewModel() {
    val service by lazy { CertificationService() }

    val result = SingleEventLiveData<Any>(true)
    var idCardRequest: IdCardRequest? = null

    fun verifyIdCard(name: String, idCard: String, type: String = "") {
        val request = IdCardRequest(name, idCard, type)
        idCardRequest = request
        launchWithCallback({ service.verify(request) }, result::setValue)
    }
}
