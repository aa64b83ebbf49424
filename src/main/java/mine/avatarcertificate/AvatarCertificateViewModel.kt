/*
 * Exposes face-verification and avatar calls from AvatarCertificateRepository to the UI. Each
 * public method passes one repository call to launchWithCallback as work. In success, it stores
 * the result in one of three SingleEventLiveData fields that observers watch. Two methods write
 * certifyResult, so an observer cannot tell which request produced a given value.
 */
package mine.avatarcertificate

import avatar.certificate.AvatarCertificateRepository
import com.nordeza.tata.common.base.BaseViewModel
import com.nordeza.tata.common.net.entity.IdCardRequest
import com.nordeza.tata.common.net.entity.RealPeopleCertifyIdResponse
import unnamed.SingleEventLiveData

class AvatarCertificateViewModel: BaseViewModel() {

    val apiRepository by lazy { AvatarCertificateRepository() }

    val certifyResult = SingleEventLiveData<RealPeopleCertifyIdResponse>(true)

    val describeResult = SingleEventLiveData<Any>(true)

    val avatarResult = SingleEventLiveData<Any>(true)

    fun faceVerifyCertifyId(metaInfo: String){
        launchWithCallback(
            work = { apiRepository.faceVerifyCertifyId(metaInfo) },
            success = { certifyResult.value = it }
        )
    }

    fun faceVerifyDescribe(certifyId: String){
        launchWithCallback(
            work = { apiRepository.faceVerifyDescribe(certifyId) },
            success = { describeResult.value = it }
        )
    }

    /**
     * Assigned inside work just before the real-person repository call, so it holds the latest
     * name, ID number and metaInfo submitted, even when that call does not succeed.
     */
    var idCardRequest: IdCardRequest?=null

    fun faceVerifyRealPeopleCertifyId(idNumber: String, name: String, metaInfo: String){
        launchWithCallback(
            work = {
                idCardRequest = IdCardRequest(name,idNumber, metaInfo)
                apiRepository.faceVerifyRealPeopleCertifyId(idNumber, name, metaInfo)
            },
            success = { certifyResult.value = it }
        )
    }

    fun setAvatar(avatar: String){
        launchWithCallback(
            work = { apiRepository.setAvatar(avatar) },
            success = { avatarResult.value = it }
        )
    }
}
