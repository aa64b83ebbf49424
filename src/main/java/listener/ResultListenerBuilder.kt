/*
 * Collects up to four optional callbacks. Each function stores its lambda in the matching public
 * property, and a second call replaces the first; the caller of the builder reads and invokes
 * them.
 */
package listener

import com.nordeza.tata.common.http.entity.ApiResponse

/**
 * 请求结果监听：observeSingle 的 DSL 里按需设置 onSuccess / onFailed / onError / onComplete，
 * 未设置的回调不执行。
 */
class ResultListenerBuilder<T> {
    var onSuccess: ((T) -> Unit)? = null
    var onFailed: ((Int?, String?) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    var onComplete: ((ApiResponse<T>) -> Unit)? = null

    // 响应成功
    fun onSuccess(action: (T) -> Unit) {
        onSuccess = action
    }

    // 响应失败：错误码与错误信息
    fun onFailed(action: (Int?, String?) -> Unit) {
        onFailed = action
    }

    // 网络异常
    fun onError(action: (Throwable) -> Unit) {
        onError = action
    }

    // 响应完成（无论失败还是成功）
    fun onComplete(action: (ApiResponse<T>) -> Unit) {
        onComplete = action
    }
}
