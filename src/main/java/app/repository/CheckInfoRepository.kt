/*
 * Sends info as content and type as userType to the check endpoint inside executeHttp, and returns
 * executeHttp's result.
 */
package app.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.net.entity.BaseRequest

/**
 * 用户信息校验（/user/infoCheck）：info 为待校验的内容，type 为其种类
 */
class CheckInfoRepository : BaseRepository() {
    suspend fun checkInfo(info: String, type: Int) = executeHttp {
        ServiceLocator.paymentService.postInfoCheck(BaseRequest(content = info, userType = type))
    }
}
