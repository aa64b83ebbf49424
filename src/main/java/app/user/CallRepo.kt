/*
 * Wraps the backend's pre-call check for CallViewModel. The service call runs inside
 * BaseRepository.executeHttp, which returns the reply as an ApiResponse that callers read for
 * success or code.
 */
package app.user

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse

/**
 * Call requests of CallViewModel.
 */
class CallRepo : BaseRepository() {

    /**
     * Asks the backend whether a call to [targetUid] may start; type 1 is audio, 2 video. A refusal
     * comes back as a failed response carrying the HttpError code.
     */
    suspend fun checkBeforeCall(targetUid: String, type: Int): ApiResponse<Any> {
        return executeHttp {
            ServiceLocator.profileService.checkBeforeCall(targetUid, type)
        }
    }
}
