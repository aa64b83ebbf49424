/*
 * Wraps the avatar and identity-verification network calls as suspend functions, so callers must
 * run them from a coroutine. Each method passes its arguments unchanged to
 * ServiceLocator.paymentService inside executeHttp, which comes from BaseRepository.
 */
package avatar.certificate

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.AvatarRequest

class AvatarCertificateRepository : BaseRepository() {
    /**
     * 获取人脸认证CertifyId
     *
     */
    suspend fun faceVerifyCertifyId(metaInfo: String) = executeHttp {
        ServiceLocator.paymentService.getFaceVerifyCertifyId(metaInfo)
    }

    /**
     * 获取人脸认证结果描述
     *
     */
    suspend fun faceVerifyDescribe(certifyId: String) = executeHttp {
        ServiceLocator.paymentService.getFaceVerifyDescribe(certifyId)
    }

    /**
     * 获取实人认证CertifyId
     *
     */
    suspend fun faceVerifyRealPeopleCertifyId(idNumber: String, name: String, metaInfo: String)
    = executeHttp {
        // idNumber, name and metaInfo are passed to the service call in that same order.
        ServiceLocator.paymentService.getFaceVerifyRealPeopleCertifyId(idNumber, name, metaInfo)
    }

    /**
     * 获取实人认证结果
     */
    suspend fun realPeopleVerifyResult(
        type: Int, bizId: String
    ) = executeHttp {
        ServiceLocator.paymentService.getRealPeopleVerifyResult(
            type, bizId
        )
    }

    /**
     * 设置头像
     *
     */
    suspend fun setAvatar(avatar: String) = executeHttp {
        // The avatar string is wrapped in an AvatarRequest body before posting, while the other
        // calls pass plain values.
        val request = AvatarRequest(avatar)
        ServiceLocator.paymentService.postSetAvatar(request)
    }

}
