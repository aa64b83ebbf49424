/*
 * Extension that collects a flow of ApiResponse values and routes each one to a listener assembled
 * from the given builder block.
 */
package mj

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.nordeza.tata.common.http.entity.ApiErrorResponse
import com.nordeza.tata.common.http.entity.ApiFailedResponse
import com.nordeza.tata.common.http.entity.ApiResponse
import com.nordeza.tata.common.http.entity.ApiSuccessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import listener.ResultListenerBuilder

/**
 * Collects the responses for as long as owner lives, handing each to the listener as observeSingle does: one of
 * onSuccess, onFailed or onError, then onComplete.
 */
fun <T> Flow<ApiResponse<T>>.collectResult(owner: LifecycleOwner, listenerBuilder: ResultListenerBuilder<T>.() -> Unit) {
    // The listener is built once per call and serves every emission of the flow.
    val listener = ResultListenerBuilder<T>().apply(listenerBuilder)
    // The coroutine runs in the owner's lifecycleScope, so collection is cancelled when the owner
    // is destroyed.
    owner.lifecycleScope.launch {
        collect {
            when (it) {
                is ApiSuccessResponse -> listener.onSuccess?.invoke(it.response)
                is ApiFailedResponse -> listener.onFailed?.invoke(it.code, it.msg)
                is ApiErrorResponse -> listener.onError?.invoke(it.throwable)
            }
            // onComplete runs after every kind of response, failures and errors included, and
            // receives the whole response rather than an unwrapped value. Callbacks left unset are
            // skipped by the safe calls.
            listener.onComplete?.invoke(it)
        }
    }
}
