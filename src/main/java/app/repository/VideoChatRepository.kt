/*
 * Sends call-room requests (answer or hang up, timeout, refusal, room creation, video report) to
 * the backend. Each suspend method builds one request object, passes the service call to the
 * executeHttp method inherited from BaseRepository, and returns its nullable ApiResponse. The
 * class keeps no state, so the methods can be called in any order.
 */
package app.repository

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.AnswerHangupRequest
import com.nordeza.tata.common.net.entity.AudioTimeOutRequest
import com.nordeza.tata.common.net.entity.AudioVideoCallBean
import com.nordeza.tata.common.net.entity.CreateCalledRoomRequest
import com.nordeza.tata.common.net.entity.CreateCallingRoomRequest
import com.nordeza.tata.common.net.entity.CreateRoomResponse
import com.nordeza.tata.common.net.entity.VideoReportRequest

class VideoChatRepository:BaseRepository() {
    suspend fun answerOrHangup(
        roomId: String?,
        streamId: String?,
        type: Int
    ): ApiResponse<Any>? {
        // Unlike the other methods here, this call passes two explicit false flags to executeHttp
        // instead of its defaults. The type value goes into AnswerHangupRequest unchanged.
        return executeHttp(false, false) {
            ServiceLocator.accountService.answerOrHangupCall(
                AnswerHangupRequest(roomId, streamId, type)
            )
        }
    }

    /**
     * If no roomId is given, it defaults to an empty string. The timeout report and
     * audioRefuseAnswer both wrap roomId in an AudioTimeOutRequest but call different service
     * methods.
     */
    suspend fun audioCallTimeOut(roomId: String? = ""): ApiResponse<Any>? {
        return executeHttp {
            ServiceLocator.profileService.reportCallTimeout(AudioTimeOutRequest(roomId))
        }
    }

    suspend fun audioRefuseAnswer(roomId: String? = ""): ApiResponse<Any>? {
        return executeHttp {
            ServiceLocator.profileService.refuseCall(AudioTimeOutRequest(roomId))
        }
    }

    /**
     * A null bean.userId is sent as an empty string. If pageSource is null, its type is sent as
     * null.
     */
    suspend fun createCalledRoom(type: String, bean: AudioVideoCallBean): ApiResponse<CreateRoomResponse>? {
        return executeHttp {
            ServiceLocator.profileService.createCalledRoom(
                CreateCalledRoomRequest(
                    type, bean.userId ?: "", bean.roomId,
                    bean.pageSource?.type
                )
            )
        }
    }

    /**
     * Unlike createCalledRoom, this sends bean.source and fastMatchLogId instead of bean.roomId.
     */
    suspend fun createCallingRoom(type: String, bean: AudioVideoCallBean): ApiResponse<CreateRoomResponse>? {
        return executeHttp {
            ServiceLocator.profileService.createCallingRoom(
                CreateCallingRoomRequest(
                    type, bean.userId ?: "", bean.source,
                    bean.fastMatchLogId, bean.pageSource?.type
                )
            )
        }
    }

    suspend fun videoReport(roomId: String?, streamId: String?): ApiResponse<Any>? {
        return executeHttp {
            ServiceLocator.profileService.reportVideo(VideoReportRequest(roomId, streamId))
        }
    }
}
