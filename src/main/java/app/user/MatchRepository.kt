package app.user

import app.service.ServiceLocator
import app.net.http.BaseRepository
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BaseRequest

/**
 * 匹配相关的Repository
 * 处理匹配相关的网络请求
 */
class MatchRepo : BaseRepository() {

    /**
     * 关闭匹配弹窗
     * @param fastMatchLogId 快速匹配日志ID
     * @return API响应结果
     */
    suspend fun matchDialogClose(fastMatchLogId: Int): ApiResponse<Any> {
        // executeHttp wraps the call; a failure comes back as a failed response, never as null.
        return executeHttp {
            ServiceLocator.mediaService.restartManSwitch(
                request = BaseRequest(
                    fastMatchLogId = fastMatchLogId
                )
            )
        }
    }
}
