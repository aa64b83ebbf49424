/*
 * Wraps remote calls in suspend functions. Each function passes a block to executeHttp from
 * BaseRepository and returns the resulting ApiResponse. Each block builds a request body (a
 * mutable map, a BaseRequest or a dedicated request type) and calls profileService or
 * accountService, both taken from ServiceLocator. The methods keep no shared state and need no
 * call order between them. sendCommonWords is the one that passes false to executeHttp and fetches
 * a WatchManUtil token before sending.
 */
package im.entity

import app.net.http.BaseRepository
import app.service.ServiceLocator
import app.util.WatchManUtil
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.BannerResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.EditCommonWordsRequest
import com.nordeza.tata.common.net.entity.FigureApplyResponse
import com.nordeza.tata.common.net.entity.GiveMeFlowerBean
import com.nordeza.tata.common.net.entity.ImChatResponse
import com.nordeza.tata.common.net.entity.MessageIncomeResponse
import com.nordeza.tata.common.net.entity.SendCommonWordsRequest
import com.nordeza.tata.common.net.entity.TopicP2PFemaleResponse

class ImRepository : BaseRepository() {
    suspend fun getChatInfo(targetUid: String): ApiResponse<ImChatResponse>{
        return executeHttp {
            // The body is a map with the single key "targetUid" rather than a BaseRequest.
            val body = mutableMapOf<String, Any>("targetUid" to targetUid)
            ServiceLocator.profileService.getChatInfo(body)
        }
    }

    suspend fun getMessageIncome(tencentMsgKeyList: List<String>): ApiResponse<MessageIncomeResponse>{
        return executeHttp {
            // Only tencentMsgKeyList is set by name, so every other BaseRequest field keeps its
            // default.
            val body = BaseRequest(tencentMsgKeyList = tencentMsgKeyList)
            ServiceLocator.profileService.getMessageIncome(body)
        }
    }

    suspend fun receiveFlower(msgKey: String): ApiResponse<GiveMeFlowerBean>{
        return executeHttp {
            // The map carries the single key "msgKey".
            ServiceLocator.profileService.receiveFlower(mutableMapOf("msgKey" to msgKey))
        }
    }

    /**
     * addBlackList and removeBlackList build the same BaseRequest holding only uid and differ only
     * in the accountService method they call.
     */
    suspend fun addBlackList(uid: String): ApiResponse<Any>{
        return executeHttp {
            ServiceLocator.accountService.addToBlacklist(
                BaseRequest(uid = uid)
            )
        }
    }

    suspend fun removeBlackList(uid: String): ApiResponse<Any>{
        return executeHttp {
            ServiceLocator.accountService.removeFromBlacklist(
                BaseRequest(uid = uid)
            )
        }
    }

    suspend fun easyReport(request: BaseRequest): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.accountService.easyReport(request)
        }
    }

    suspend fun getBannerList(location: Int): ApiResponse<BannerResponse>{
        return executeHttp {
            ServiceLocator.accountService.getBannerList(location = location)
        }
    }

    suspend fun getFigureApplyInfo(): ApiResponse<FigureApplyResponse>{
        return executeHttp {
            ServiceLocator.accountService.getFigureApplyInfo()
        }
    }

    suspend fun invitePeerRealName(targetUid: String): ApiResponse<Any>{
        return executeHttp {
            ServiceLocator.accountService.inviteRealVerify(targetUid)
        }
    }

    suspend fun getCommonWords(): ApiResponse<TopicP2PFemaleResponse>{
        return executeHttp {
            ServiceLocator.accountService.getCommonWords()
        }
    }

    /**
     * editCommonWords sends its request through createCommonWords.
     */
    suspend fun editCommonWords(request: EditCommonWordsRequest): ApiResponse<Any>{
        return executeHttp {
            ServiceLocator.accountService.createCommonWords(request)
        }
    }

    suspend fun sendCommonWords(toUserId: String, id: String): ApiResponse<Any>{
        // This is the only executeHttp call here given false, and the token fetch runs inside the
        // block on every call.
        return executeHttp(false) {
            val watchManToken = WatchManUtil.fetchWatchManToken()
            // The SendCommonWordsRequest arguments are positional, so toUserId, then id, then the
            // token must stay in that order.
            ServiceLocator.profileService.sendCommonWords(SendCommonWordsRequest(toUserId,id, watchManToken))
        }
    }
}
