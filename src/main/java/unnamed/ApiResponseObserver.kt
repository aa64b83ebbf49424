/*
 * Routes each ApiResponse to one callback by its subtype: success with the payload, failure with
 * code and message, or error with the throwable. Afterwards it always passes the same response to
 * onComplete.
 */
package unnamed

import androidx.lifecycle.Observer
import com.nordeza.tata.common.http.entity.ApiErrorResponse
import com.nordeza.tata.common.http.entity.ApiFailedResponse
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.http.entity.ApiSuccessResponse

//api响应监听
abstract class ApiResponseObserver<T> : Observer<ApiResponse<T>> {
    override fun onChanged(apiResponse: ApiResponse<T>) {
        // A response matching none of these branches skips straight to onComplete.
        when (apiResponse) {
            is ApiSuccessResponse -> onSuccess(apiResponse.response)
            is ApiFailedResponse -> onFailed(apiResponse.code, apiResponse.msg)
            is ApiErrorResponse -> onError(apiResponse.throwable)
        }
        onComplete(apiResponse)
    }

    //响应成功
    abstract fun onSuccess(data: T)

    //响应失败
    abstract fun onFailed(errorCode: Int?, errorMsg: String?)

    //网络异常
    abstract fun onError(throwable: Throwable)

    //响应完成（无论失败还是成功）
    abstract fun onComplete(response: ApiResponse<T>)


}
