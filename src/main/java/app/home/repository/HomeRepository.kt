/*
 * Suspend calls for the home screens. Each one reaches the account, feed or profile service
 * through ServiceLocator and is wrapped by executeHttp, and callers read success or failure from
 * the returned ApiResponse. Request bodies are built here from the arguments; every other argument
 * is passed on unchanged.
 */
package app.home.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.AnswerHangupRequest
import com.nordeza.tata.common.net.entity.AudioTimeOutRequest
import com.nordeza.tata.common.net.entity.BannerResponse
import com.nordeza.tata.common.net.entity.BaseRequest
import com.nordeza.tata.common.net.entity.CallRecordsResponse
import com.nordeza.tata.common.net.entity.ImCloseFriendResponse
import com.nordeza.tata.common.net.entity.MessageTaskResponse
import com.nordeza.tata.common.net.entity.PageBean
import com.nordeza.tata.common.net.entity.QuitInfoResponse
import com.nordeza.tata.common.net.entity.RewardListResponse
import com.nordeza.tata.common.net.entity.UserOnlineListResponse
import com.nordeza.tata.common.net.entity.VideoCardResponse

/**
 * Each call runs inside executeHttp from BaseRepository and returns its ApiResponse as it stands; a
 * failure comes back as a failed response, never as null.
 */
class HomeRepository : BaseRepository() {
    /**
     * Fetches the quit info for the given user id.
     */
    suspend fun getQuitInfo(userId: String): ApiResponse<QuitInfoResponse> {
        return executeHttp {
            ServiceLocator.accountService.getQuitInfo(userId)
        }
    }

    /**
     * Backed by the account service's receiveVideoCard call.
     */
    suspend fun getVideoCard(): ApiResponse<VideoCardResponse> {
        return executeHttp {
            ServiceLocator.accountService.receiveVideoCard()
        }
    }

    /**
     * type is forwarded as it is to getAppOnline, and the response data is untyped.
     */
    suspend fun userOnlineNotice(type: Int): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.accountService.getAppOnline(type)
        }
    }

    /**
     * The reward entries come back as a list inside the response.
     */
    suspend fun getRewardList(): ApiResponse<List<RewardListResponse>> {
        return executeHttp {
            ServiceLocator.accountService.getRewardList()
        }
    }

    /**
     * Sends the task id to the account service's getTaskDialog call.
     */
    suspend fun reportOpenRedPacket(taskId: Int): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.accountService.getTaskDialog(taskId)
        }
    }

    /**
     * roomId and streamId are passed through as nullable values with no check, so the request can
     * carry null identifiers.
     */
    suspend fun answerOrHangup(roomId: String?, streamId: String?, type: Int): ApiResponse<Any> {
        // Only the second flag is passed explicitly here; the first keeps its default
        return executeHttp(showErrorMsg = false) {
            // The request is built inside the executeHttp block, so it is created only when that
            // block is run.
            val request =
                AnswerHangupRequest(roomId, streamId, type)
            ServiceLocator.accountService.answerOrHangupCall(request)
        }
    }

    /**
     * The counts come from the feed service as a map from string keys to untyped values.
     */
    suspend fun getPraiseNewNum(): ApiResponse<Map<String, Any>> {
        return executeHttp {
            ServiceLocator.feedService.getPraiseNewNum()
        }
    }

    /**
     * Only roomId is sent, wrapped in an AudioTimeOutRequest, and the call goes to the profile
     * service rather than the account service.
     */
    suspend fun audioRefuseAnswer(roomId: String?): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.profileService
                .refuseCall(AudioTimeOutRequest(roomId))
        }
    }

    /**
     * lastId is forwarded as given, null included, and the result is one page of call records.
     */
    suspend fun getCallRecords(lastId: Int?): ApiResponse<PageBean<CallRecordsResponse>> {
        return executeHttp { ServiceLocator.profileService.getCallRecords(lastId) }
    }

    /**
     * Uses the same lastId paging as getCallRecords, for close friends.
     */
    suspend fun getCloseFriends(lastId: Int?): ApiResponse<PageBean<ImCloseFriendResponse>> {
        return executeHttp { ServiceLocator.profileService.getCloseFriends(lastId) }
    }

    /**
     * Wraps the target user id in a BaseRequest as its touid field.
     */
    suspend fun setCloseFriendTop(targetUid: String): ApiResponse<Any> {
        return executeHttp { ServiceLocator.profileService.setCloseFriendTop(BaseRequest(touid = targetUid)) }
    }

    /**
     * location is forwarded unchanged to getBannerList.
     */
    suspend fun getBannerList(location: Int): ApiResponse<BannerResponse> {
        return executeHttp { ServiceLocator.accountService.getBannerList(location) }
    }

    /**
     * The caller builds the BaseRequest, and it is sent as it is.
     */
    suspend fun getUserOnlineStatus(request: BaseRequest): ApiResponse<UserOnlineListResponse> {
        return executeHttp { ServiceLocator.accountService.getOnlineUserStatus(request) }
    }

    /**
     * The message tasks come from the profile service as a list.
     */
    suspend fun getTask(): ApiResponse<List<MessageTaskResponse>> {
        return executeHttp { ServiceLocator.profileService.getMessageTasks() }
    }
}
