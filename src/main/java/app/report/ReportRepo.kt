/*
 * Sends a report about a user to the account service's report call through executeHttp, and
 * returns that call's ApiResponse.
 */
package app.report

import app.net.http.BaseRepository
import app.service.ServiceLocator
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.net.entity.ReportRequest

class ReportRepo : BaseRepository() {

    suspend fun reportUser(
        targetUid: String,
        type: Int,
        originId: String?,
        reason: String,
        content: String,
        imgs: List<String>,
        chatlog: String?,
    ): ApiResponse<Any> {
        return executeHttp {
            // ReportRequest takes its arguments by position in a different order from reportUser's
            // parameters, with originId passed last after chatlog.
            ServiceLocator.accountService.reportEvent(
                ReportRequest(
                    targetUid,
                    type,
                    reason,
                    content,
                    imgs,
                    chatlog,
                    originId
                )
            )
        }
    }

}
