/*
 * Runs a suspending request and always returns an ApiResponse instead of throwing an Exception. A
 * normal return becomes ApiSuccessResponse. An ApiException goes through handlingApiExceptions and
 * becomes ApiFailedResponse with its data, code and message. Any other Exception goes to
 * handleHttpError and becomes ApiErrorResponse. Every outcome is logged under the network
 * category.
 */
package app.net.http

import android.os.Process
import app.log.LogCategory
import log.Logger
import com.nordeza.tata.common.http.entity.ApiErrorResponse
import com.nordeza.tata.common.http.entity.ApiFailedResponse
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.http.entity.ApiSuccessResponse
import com.nordeza.tata.common.http.entity.handlingApiExceptions
import com.nordeza.tata.common.http.entity.handlingExceptions

open class BaseRepository {
    /**
     * Only Exception is caught, so an Error thrown by block still propagates. deal1998 and
     * showErrorMsg are passed to the handlers unchanged.
     */
    suspend fun <T> executeHttp(
        deal1998: Boolean = true,
        showErrorMsg: Boolean = true,
        block: suspend () -> T?
    ): ApiResponse<T> {
        return try {
            val apiResponse = ApiSuccessResponse(block())
            // Process, user and thread ids in the log line show which process and thread finished
            // the call.
            val processInfo = "myPid:${Process.myPid()}，myUid:${Process.myUid()},myTid:${Process.myTid()}"
            Logger.log(
                LogCategory.network,
                "response-->ApiSuccess:code:${apiResponse.code},msg:${apiResponse.msg},${processInfo}"
            )
            apiResponse
        } catch (e: Exception) {
            Logger.log(LogCategory.network, "response-->ApiException-->:${e.message}")
            if (e is ApiException) {
                handlingApiExceptions(deal1998, showErrorMsg, e.code, e.msg)
                if (e.data != null) {
                    ApiFailedResponse(e.data, e.code, e.msg)
                } else {
                    ApiFailedResponse(null, e.code, e.msg)
                }
            } else {
                handleHttpError(showErrorMsg, e)
            }
        }
    }

    /**
     * The Throwable is wrapped and returned whatever the flag is. showErrorMsg only decides
     * whether handlingExceptions runs first.
     */
    fun <T> handleHttpError(showErrorMsg: Boolean = true, e: Throwable): ApiErrorResponse<T> {
        if (showErrorMsg) {
            handlingExceptions(e)
        }
        return ApiErrorResponse(e)
    }
}
