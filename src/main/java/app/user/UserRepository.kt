/*
 * Exposes user, account, check-in, greeting and invite-code calls as suspend functions that
 * delegate to services obtained from ServiceLocator. Every method wraps a single service call in
 * BaseRepository's executeHttp, and the repository holds no state of its own. Only heart passes an
 * explicit false to executeHttp; the others use its default argument.
 */
package app.user

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.EditRequest
import com.nordeza.tata.common.net.entity.Remark
import com.nordeza.tata.common.net.entity.ReportPayingBean

/**
 * The services are read from ServiceLocator inside each executeHttp block rather than stored as
 * fields.
 */
class UserRepository: BaseRepository() {

    /**
     * 上报支付信息
     */
    suspend fun reportPaying(reportPayingBean: ReportPayingBean) = executeHttp {
        // The bean is forwarded unchanged.
        ServiceLocator.accountService.reportPaying(reportPayingBean)
    }


    /**
     * 获取IM Sig
     */
    suspend fun requestImSig() = executeHttp { ServiceLocator.accountService.getImUserSig() }

    /**
     * 保存邀请码
     */
    suspend fun saveInviteCode(inviteCode: String) = executeHttp {
        // Only invitationCode is set; the other BaseRequest fields keep their defaults.
        val request = BaseRequest(invitationCode = inviteCode)
        // This goes through paymentService, not accountService.
        ServiceLocator.paymentService.postSaveInviteCode(request)
    }

    /**
     * 获取最新的喜欢我的总数
     */
    suspend fun getNewLikeMeTotal() = executeHttp { ServiceLocator.notifyService.getLikeMeTotal() }

    /**
     * 获取签到信息
     */
    suspend fun getSignInfo() = executeHttp { ServiceLocator.paymentService.getCheckinInfo() }

    /**
     * 签到
     */
    suspend fun signIn() = executeHttp { ServiceLocator.paymentService.getSignIn() }

    /**
     * 打招呼
     */
    suspend fun heart(userId: String, source: Int? = null, bizId: Int? = null) = executeHttp(false) { ServiceLocator.configService.greet(BaseRequest(touid = userId, sourceType = source, greetId = bizId)) }

    /**
     * 检测是否是通话中
     */
    suspend fun checkHasCall() = executeHttp { ServiceLocator.accountService.checkHasCall() }

    /**
     * 获取基本用户信息
     */
    suspend fun getBaseUserInfo() = executeHttp {
        // Calls a different endpoint from getUserInfo below.
        ServiceLocator.accountService.getUserBaseInfo()
    }

    /**
     * 获取当前用户信息
     */
    suspend fun getUserInfo() = executeHttp {
        ServiceLocator.accountService.getMyUserInfo()
    }

    /** 编辑资料：只带改动的项 */
    suspend fun editUserInfo(request: EditRequest) = executeHttp {
        // The caller must build the request containing only the changed fields.
        ServiceLocator.paymentService.postUserEdit(request)
    }

    /**
     * 获取我的信息
     */
    suspend fun getMyInfo() = executeHttp {
        // Calls paymentService, unlike getUserInfo, which calls accountService.
        ServiceLocator.paymentService.getMyInfo()
    }

    /**
     * 设置备注等信息
     */
    suspend fun setUserRemark(remark: Remark) = executeHttp { ServiceLocator.accountService.setUserRemark(remark) }

}
